/*
 * Wraps one cart line for display: the name with its variant, the line's add-ons as a nested list,
 * and a stepper that starts at the line's quantity. Each stepper tap calls the listener with this
 * row, so the list's listener decides what the tap does to the cart.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;
import android.databinding.Bindable;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.viewmodels.list.CartAddonListViewModel;

/**
 * A line of the cart, with a stepper whose taps go to the list's listener.
 */
public class CartViewModel extends BaseViewModel<CartItem> {

    public final AddItemViewModel addItemViewModel;
    public final boolean isPreview;
    public final CartAddonListViewModel listViewModel;

    public CartViewModel(CartItem data, Context context, final ListViewModel.OnItemClickListener<CartViewModel> listener, boolean isPreview) {
        super(data, context);
        this.isPreview = isPreview;
        listViewModel = new CartAddonListViewModel(data.getAddons(), context);
        // A null quantity starts the stepper at 0; with a null listener the tap reaches no one.
        addItemViewModel = new AddItemViewModel(data.getItemQuantity() == null ? 0 : data.getItemQuantity(), () -> {
            if (listener != null) {
                listener.onItemClick(this);
            }
        });
    }

    @Bindable
    public String getItemName() {
        // The variant goes in brackets after the name, so Pizza with variant Large reads Pizza
        // (Large).
        return data.getItemName() + (data.getItemVariantName() == null ? "" : " (" + data.getItemVariantName() + ")");
    }

    /**
     * What the line costs, after its offer when it has one.
     */
    public String getItemPrice() {
        // Chooses between the offered price and the line total, then formats the result as price
        // text.
        return Utils.getPriceText(getContext(), String.valueOf(hasAnyOffer() ? data.getOfferedPrice() : data.getItemTotalPrice()));
    }

    public boolean hasAnyOffer() {
        // A single item offer is enough to switch the price to the offered price.
        return data.getItemOffers() != null && !data.getItemOffers().isEmpty();
    }
}
