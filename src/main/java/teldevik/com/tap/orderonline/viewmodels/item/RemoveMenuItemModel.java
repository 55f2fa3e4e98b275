/*
 * Wraps one CartItem as a selectable row and builds its display texts from the item and its
 * add-ons. A click hands this row to the listener given at construction.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;
import android.view.View;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.models.menumodels.CartAddon;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;

/**
 * A cart line of a menu item, to pick for taking one out: its variant, add-ons and price.
 */
public class RemoveMenuItemModel extends BaseViewModel<CartItem> {

    /**
     * Public and final, handed in by the creator; none of this class's methods use it.
     */
    public final MenuViewModel menuViewModel;
    /**
     * Gets this row on each click; it must be non-null, or onClick throws.
     */
    private final ListViewModel.OnItemClickListener<RemoveMenuItemModel> listener;

    public RemoveMenuItemModel(CartItem data, MenuViewModel menuViewModel, Context context, ListViewModel.OnItemClickListener<RemoveMenuItemModel> listener) {
        super(data, context);
        this.menuViewModel = menuViewModel;
        this.listener = listener;
    }

    /**
     * The quantity and the item with its variant, as "2 x Margherita (Large)".
     */
    public String getName() {
        // With no variant name the parentheses are dropped, giving "2 x Margherita".
        return data.getItemQuantity() + " x " + data.getItemName()
                + (data.getItemVariantName() == null ? "" : " (" + data.getItemVariantName() + ")");
    }

    /**
     * Joins add-ons with ", " and puts "n x " only before quantities above one. Add-ons Cheese (1)
     * and Olives (3) give "Cheese, 3 x Olives"; an empty list gives "".
     */
    public String getAddons() {
        StringBuilder addons = new StringBuilder();
        for (CartAddon addon : data.getAddons()) {
            addons.append(addons.length() == 0 ? "" : ", ").append(addon.getItemQuantity() > 1 ? addon.getItemQuantity() + " x " : "").append(addon.getItemName());
        }
        return addons.toString();
    }

    public String getPrice() {
        // Uses the line's total price, not a unit price.
        return Utils.getPriceText(getContext(), String.valueOf(data.getItemTotalPrice()));
    }

    public void onClick(View view) {
        listener.onItemClick(this);
    }
}
