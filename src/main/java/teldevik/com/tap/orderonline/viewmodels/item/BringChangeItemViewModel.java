package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;

/**
 * An amount the delivery person can bring change for.
 */
public class BringChangeItemViewModel extends BaseViewModel<String> {

    /**
     * The amount stays the text it was given; nothing here parses it.
     */
    public BringChangeItemViewModel(String amount, Context context) {
        super(amount, context);
    }
}
