/*
 * Wraps outlet records with delivery details in OutletViewModel rows bound to the outlet_item
 * layout, and passes the click listener to each row as a binding extra.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;
import teldevik.com.tap.orderonline.viewmodels.item.OutletViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class OutletListViewModel extends ListViewModel<OutletViewModel> {

    /**
     * Listener-free constructor; getItemView still binds whatever getListener returns.
     */
    public OutletListViewModel(Context context) {
        super(context);
    }

    public OutletListViewModel(OnItemClickListener<OutletViewModel> listener, Context context) {
        super(listener, context);
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(BR.outletModel, R.layout.outlet_item).bindExtra(BR.itemClickListener, getListener());
    }

    /**
     * Appends one row per outlet without clearing existing rows; a null collection throws
     * NullPointerException.
     */
    public void addList(Collection<OutletsWithDeliveryDetails> data) {
        for (OutletsWithDeliveryDetails t : data) {
            addItem(new OutletViewModel(t, getContext()));
        }
    }
}
