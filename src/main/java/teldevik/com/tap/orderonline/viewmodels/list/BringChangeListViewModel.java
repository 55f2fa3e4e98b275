/*
 * Builds the bring-change list, one BringChangeItemViewModel for each string. Each row is bound to
 * the bring_change_item layout with the list's click listener as an extra variable.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.BringChangeItemViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BringChangeListViewModel extends ListViewModel<BringChangeItemViewModel> {
    public BringChangeListViewModel(OnItemClickListener<BringChangeItemViewModel> listener, Context context) {
        super(listener, context);
    }

    public void addList(Collection<String> data) {
        // A null collection adds no rows and does not throw.
        if (data != null) {
            for (String temp : data) {
                BringChangeItemViewModel item = new BringChangeItemViewModel(temp, getContext());
                this.addItem(item);
            }
        }
    }


    @Override
    public ItemBinding getItemView() {
        // The listener is bound as an extra layout variable, so a tapped row is sent to the list's
        // listener.
        return ItemBinding.of(BR.bringChangeModel, R.layout.bring_change_item)
                .bindExtra(BR.itemClickListener, getListener())
                ;
    }
}
