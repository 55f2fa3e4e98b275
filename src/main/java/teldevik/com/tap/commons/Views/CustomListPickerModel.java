package teldevik.com.tap.commons.Views;

import android.content.Context;
import android.text.SpannableString;

/**
 * A row of a list to pick from: the text it shows.
 */
public interface CustomListPickerModel {
    /**
     * Takes a context so the text can use resources and styled spans.
     */
    SpannableString getDisplayString(Context context);
}
