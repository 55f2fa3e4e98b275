/*
 * Shows the shared cart's items as a list and turns a row's plus or minus tap into an add or
 * subtract call on the cart service. The checkout presenter is the callback for those calls. The
 * list is refilled from the cart on each bind and each updateCart. The feedback and preview flags
 * are passed on to the list view model, and feedback also chooses the layout.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.BindingHelper;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.viewmodels.item.CartViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.CartListViewModel;

public class CartListPresenter extends BasePresentor implements BindingHelper, ListViewModel.OnItemClickListener<CartViewModel> {
    public CartListViewModel listViewModel;
    public boolean isPreview = false;
    ObservableField<Cart> cart;
    private ActivityContainer container;
    private CheckoutPresenter parentPresenter;
    ServiceFragment.ServiceFragmentHelper serviceFragmentHelper;
    private boolean isFeedback = false;
    /**
     * The context must also implement ServiceFragmentHelper, or the cast throws.
     */
    public CartListPresenter(BaseActivity context, ObservableField<Cart> cart) {
        super(context);
        this.cart = cart;
        container = new ActivityContainer(context);
        serviceFragmentHelper = ((ServiceFragment.ServiceFragmentHelper)context);
        listViewModel = new CartListViewModel(this, context);
    }

    /**
     * The layout is picked from isFeedback when getLayout is called, so this setting only changes
     * the layout if it is made before that call.
     */
    public void setFeedback(boolean feedback) {
        isFeedback = feedback;
        listViewModel.setFeedback(feedback);
    }

    public boolean isFeedback() {
        return isFeedback;
    }

    public void setParentPresenter(CheckoutPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
        listViewModel.setPreview(preview);
    }

    @Override
    public int getLayout() {
        return isFeedback ? R.layout.cart_list_feedback : R.layout.cart_list;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(BR.listViewModel, listViewModel);
        // The list is cleared first so that binding again doesn't duplicate rows. With no cart, or
        // an empty cart field, the list stays empty.
        listViewModel.clear();
        if(cart != null && cart.get() != null) {
            listViewModel.addList(cart.get().getCartItems());
        }
    }

    public void updateCart(Cart cart) {
        // The new cart is written into the shared field, so other observers of that field see it
        // too. A null cart leaves the list empty.
        this.cart.set(cart);
        listViewModel.clear();
        if(cart != null) {
            listViewModel.addList(cart.getCartItems());
        }
    }
    @Override
    public int getId() {
        return R.id.cart_container;
    }

    @Override
    public void onItemClick(CartViewModel item) {
        // lastState records which stepper button the tap came from.
        MyLogger.debug("clicked" + item.addItemViewModel.lastState);
        if(parentPresenter != null) {
            // Any other lastState is ignored. With no parent presenter, taps do nothing.
            switch (item.addItemViewModel.lastState) {
                case AddItemViewModel.ADD:
                    // The loader is shown before the call. If a CustomException is thrown, the
                    // loader is hidden again here. Otherwise the parent presenter, as the
                    // callback, receives the result.
                    parentPresenter.showLoader(true);
                    try {
                        serviceFragmentHelper.getCartServiceFragment().addCartItem(true, item.data.getCartItemId(), parentPresenter);
                    } catch (CustomException e) {
                        e.printStackTrace();
                        parentPresenter.showLoader(false);
                    }
                    break;
                case AddItemViewModel.SUBTRACT:
                    parentPresenter.showLoader(true);
                    try {
                        serviceFragmentHelper.getCartServiceFragment().subtractCartItem(true, item.data.getCartItemId(), parentPresenter);
                    } catch (CustomException e) {
                        e.printStackTrace();
                        parentPresenter.showLoader(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
