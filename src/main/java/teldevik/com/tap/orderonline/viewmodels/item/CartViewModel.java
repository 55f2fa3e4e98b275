package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;

/**
 * A line of the cart, with a stepper whose taps go to the list's listener.
 */
public class CartViewModel extends BaseViewModel<CartItem> {

    public final AddItemViewModel addItemViewModel;
    public final boolean isPreview;

    public CartViewModel(CartItem data, Context context, final ListViewModel.OnItemClickListener<CartViewModel> listener, boolean isPreview) {
        super(data, context);
        this.isPreview = isPreview;
        addItemViewModel = new AddItemViewModel(data.getItemQuantity() == null ? 0 : data.getItemQuantity(), () -> {
            if (listener != null) {
                listener.onItemClick(this);
            }
        });
    }
}
