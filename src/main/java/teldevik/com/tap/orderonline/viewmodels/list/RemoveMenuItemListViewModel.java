/*
 * Builds rows for removing cart items from a menu entry, and hands the click listener to each
 * RemoveMenuItemModel instead of binding it in the layout.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.RemoveMenuItemModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class RemoveMenuItemListViewModel extends ListViewModel<RemoveMenuItemModel> {
    public RemoveMenuItemListViewModel(OnItemClickListener<RemoveMenuItemModel> listener, Context context) {
        super(listener, context);
    }

    /**
     * Every row shares the same menuViewModel. A null collection adds nothing, and earlier rows
     * are kept.
     */
    public void addList(Collection<CartItem> data, MenuViewModel menuViewModel) {
        if (data != null) {
            for (CartItem t : data) {
                addItem(new RemoveMenuItemModel(t, menuViewModel, getContext(), getListener()));
            }
        }
    }

    @Override
    public ItemBinding getItemView() {
        // No itemClickListener extra here, since each row already holds the listener.
        return ItemBinding.of(BR.removeMenuItemModel, R.layout.menu_remove_item);
    }
}
