/*
 * Turns a cart line's add-ons into one CartAddonViewModel each and tells the list adapter which
 * layout and binding variable show them.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.CartAddon;
import teldevik.com.tap.orderonline.viewmodels.item.CartAddonViewModel;

/**
 * The add-ons of a cart line.
 */
public class CartAddonListViewModel extends ListViewModel<CartAddonViewModel> {

    public CartAddonListViewModel(List<CartAddon> addons, Context context) {
        super(context);
        // A null list is treated as empty, leaving the list without items.
        if (addons != null) {
            for (CartAddon addon : addons) {
                addItem(new CartAddonViewModel(addon, context));
            }
        }
    }

    @Override
    public ItemBinding getItemView() {
        // Each item is bound to cart_addon_item through the cartAddonModel variable.
        return ItemBinding.of(BR.cartAddonModel, R.layout.cart_addon_item);
    }
}
