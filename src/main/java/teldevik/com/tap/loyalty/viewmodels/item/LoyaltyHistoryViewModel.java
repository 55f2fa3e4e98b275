/*
 * Turns one points transaction into the texts of a history row: the description as given, the date
 * formatted by Utils with DEFAULT_TIME_FORMAT8, the signed points and the balance-after label.
 * Whether that balance shows is fixed per row by the flag the creator passes in, not by the
 * transaction itself.
 */
package teldevik.com.tap.loyalty.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.loyalty.models.LoyaltyTransactionHistory;

/**
 * A row of the points history: what the points were for, when, how many, and, where shown, the
 * balance after.
 */
public class LoyaltyHistoryViewModel extends BaseViewModel<LoyaltyTransactionHistory> {

    final boolean showRemainingPoints;

    public LoyaltyHistoryViewModel(LoyaltyTransactionHistory data, Context context, boolean showRemainingPoints) {
        super(data, context);
        this.showRemainingPoints = showRemainingPoints;
    }

    public String getDescription() {
        return data.getDescription();
    }

    public String getDate() {
        return Utils.getTime(getContext(), data.getTransactionDate(), Utils.DEFAULT_TIME_FORMAT8);
    }

    /**
     * Only a positive count gets a "+" prefix; a negative one already carries its "-" and zero
     * gets none, e.g. 25 gives "+25", -10 gives "-10" and 0 gives "0".
     */
    public String getPoints() {
        return (data.getPoints() > 0 ? "+" : "") + data.getPoints();
    }

    /**
     * The balance is formatted into the label_loyalty_balance string resource with the row's
     * context.
     */
    public String getRemainingPoints() {
        return getContext().getString(R.string.label_loyalty_balance, data.getRemainingPoints());
    }

    public boolean isShowRemainingPoints() {
        return showRemainingPoints;
    }
}
