package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.models.menumodels.CartAddon;

/**
 * An add-on of a cart line: its name, with how many when more than one, and its price.
 */
public class CartAddonViewModel extends BaseViewModel<CartAddon> {

    public CartAddonViewModel(CartAddon data, Context context) {
        super(data, context);
    }

    public String getName() {
        // The count shows only above 1: 2 gives "2 x Cheese", while 1 or null gives "Cheese".
        return (data.getItemQuantity() != null && data.getItemQuantity() > 1 ? data.getItemQuantity() + " x " : "") + data.getItemName();
    }

    public String getPrice() {
        // The add-on's total price, not its unit price.
        return Utils.getPriceText(getContext(), String.valueOf(data.getItemTotalPrice()));
    }
}
