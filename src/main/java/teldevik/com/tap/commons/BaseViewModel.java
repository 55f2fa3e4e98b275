package teldevik.com.tap.commons;

import android.content.Context;
import android.databinding.BaseObservable;

/**
 * The view model of one row, around the data it shows.
 */
public class BaseViewModel<T> extends BaseObservable {

    /**
     * Public, so layouts can read it directly as well as through getData.
     */
    public T data;
    private final Context context;

    public BaseViewModel(T data, Context context) {
        this.data = data;
        this.context = context;
    }

    public T getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }
}
