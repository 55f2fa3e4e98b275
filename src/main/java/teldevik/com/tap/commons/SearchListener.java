package teldevik.com.tap.commons;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Hears the text typed into a sheet's search field.
 */
public interface SearchListener {
    /**
     * Gets the whole text after every edit, including one that empties the field.
     */
    void onSearch(String query);

    /**
     * Passes each change of the field's text to the listener.
     */
    static void listenTo(TextView search, final SearchListener listener) {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the text once the change is applied; the other two callbacks stay empty.
                listener.onSearch(s.toString());
            }
        });
    }
}
