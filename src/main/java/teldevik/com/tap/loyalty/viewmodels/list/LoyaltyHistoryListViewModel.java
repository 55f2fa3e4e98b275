/*
 * Turns loyalty transaction records into row view models for a data-bound list. It also tells the
 * list adapter which row layout to use and that each row gets the parent's shared click listener.
 */
package teldevik.com.tap.loyalty.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.loyalty.models.LoyaltyTransactionHistory;
import teldevik.com.tap.loyalty.viewmodels.item.LoyaltyHistoryViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LoyaltyHistoryListViewModel extends ListViewModel<LoyaltyHistoryViewModel> {

    public LoyaltyHistoryListViewModel(OnItemClickListener<LoyaltyHistoryViewModel> onItemClickListener, Context context) {
        super(onItemClickListener, context);
    }
    /**
     * Appends to the existing items without clearing them, so calling this twice shows the records
     * twice. An empty collection adds nothing, and showRemainingPoints applies to every row alike.
     */
    public void addList(Collection<LoyaltyTransactionHistory> loyaltyTransactionHistories, boolean showRemainingPoints) {
        for (LoyaltyTransactionHistory loyaltyTransactionHistory : loyaltyTransactionHistories) {
            addItem(new LoyaltyHistoryViewModel(loyaltyTransactionHistory, getContext(), showRemainingPoints));
        }

    }


    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(BR.loyaltyHistoryItemModel, R.layout.loyalty_history_item)
                .bindExtra(BR.itemClickListener, getListener());
    }
}
