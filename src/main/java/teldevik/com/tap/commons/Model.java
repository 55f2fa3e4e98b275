package teldevik.com.tap.commons;

import android.databinding.BaseObservable;

/**
 * A model a layout binds to and observes.
 */
public class Model extends BaseObservable {
}
