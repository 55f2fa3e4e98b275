package teldevik.com.tap.commons;

import android.databinding.ViewDataBinding;

/**
 * A presenter whose layout is inflated into the container getId() of a layout already on screen.
 */
public interface BindingHelper {
    int getLayout();

    void bindData(ViewDataBinding binding);

    /**
     * Id of the container view the layout is inflated into.
     */
    int getId();
}
