package teldevik.com.tap.commons.util;

import android.databinding.BindingAdapter;
import android.view.View;

/**
 * The binding adapters that the layouts name.
 */
public class BindAdapterMethods {

    @BindingAdapter("showHide")
    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("showHide")
    public static void showHide(View view, String text) {
        showHide(view, text != null && !text.isEmpty());
    }
}
