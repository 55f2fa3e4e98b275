/*
 * View model for the cart bar, which it inflates into a given ViewStub while it is constructed. It
 * exposes count, total, two labels and a minimum-amount flag to data binding. Each setter stores
 * its value and calls notifyPropertyChanged, so the bound view refreshes. onClick passes the tap
 * to whatever listener the owner set. The cart it watches is the shared ObservableField held by
 * the activity's cart service.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.databinding.CartView;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.menumodels.Cart;

public class CartLayoutPresenter extends BasePresentor {
    CartView cartView;

    public boolean showCartIcon = true;
    public String actionType;
    public String actionMessage;

    public String total;
    public int count;

    ListViewModel.OnItemClickListener<CartLayoutPresenter> listener;
    public String minAmount = "";
    /**
     * This flag is recomputed from the cart rather than kept as it was set: it ends up false once
     * the subtotal reaches minAmount.
     */
    public boolean hasMinAmount = false;
    ObservableField<Cart> cart;

    @Override
    public int getLayout() {
        return R.layout.cart_layout;
    }

    public void setShowCartIcon(boolean showCartIcon) {
        this.showCartIcon = showCartIcon;
        notifyPropertyChanged(BR.showCartIcon);
    }
    @Bindable
    public boolean isShowCartIcon() {
        return showCartIcon;
    }


    /**
     * The context must also implement ServiceFragmentHelper, or the cast throws. The inflate
     * listener is set before inflate(), so bindToStub runs during inflation and the bar is bound
     * by the time the constructor returns.
     */
    public CartLayoutPresenter(BaseActivity context, ViewStub childView) {
        super(context);
        cart = ((ServiceFragment.ServiceFragmentHelper)context).getCartServiceFragment().getCartData();
        childView.setLayoutResource(getLayout());
        childView.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub viewStub, View view) {
                bindToStub(view);
            }
        });
        childView.inflate();
    }

    public void setListener(ListViewModel.OnItemClickListener<CartLayoutPresenter> listener) {
        this.listener = listener;
    }

    @Bindable
    public String getCount() {
        return String.valueOf(count);
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(BR.count);
    }

    /**
     * Each call adds another callback to the cart, so the flag is recomputed whenever the cart
     * changes. The value passed in is replaced at once by the recomputation at the end.
     */
    public void setHasMinAmount(boolean hasMinAmount) {
        this.hasMinAmount = hasMinAmount;
        if (cart != null) {
            cart.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    hideOnMinimumAmountReached();
                }
            });
        }
        notifyPropertyChanged(BR.hasMinAmount);
        hideOnMinimumAmountReached();
    }

    public void hideOnMinimumAmountReached() {
        // The flag becomes false once the subtotal reaches the minimum. It becomes true otherwise,
        // including when there is no cart field.
        if (cart != null && hideOnMinimumAmountReached(getMinAmount(), cart.get()))
            hasMinAmount = false;
        else
            hasMinAmount = true;
        notifyPropertyChanged(BR.hasMinAmount);
    }

    @Bindable
    public boolean isHasMinAmount() {
        return hasMinAmount;
    }


    /**
     * A null or empty minimum counts as "0". A null subtotal or an unparseable minimum gives
     * false. For example, with a minimum of "150", a subtotal of 200 gives true and a subtotal of
     * 99.5 gives false.
     */
    public static boolean hideOnMinimumAmountReached(String minAmount,
                                                      Cart cart) {
        boolean isReached = false;
        if (Utils.checkNullOrEmpty(minAmount))
            minAmount = "0";
        try {
            if (cart != null && !Utils.checkNullOrEmpty(minAmount))
                isReached = cart.getSubTotal() != null
                        && cart.getSubTotal() >= Double.parseDouble(minAmount);
        } catch (Exception e) {
            isReached = false;
        }
        return isReached;
    }

    public void setMinAmount(String minAmount) {
        // A null or empty minimum is stored as "0", so the comparison always has a number to
        // parse.
        this.minAmount = Utils.checkNullOrEmpty(minAmount) ? "0" : minAmount;
        notifyPropertyChanged(BR.minAmount);
    }

    @Bindable
    public String getMinAmount() {
        return minAmount;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(BR.cartModel, this);

        cartView = (CartView)binding;
    }

    public void updateBlur(ViewPager viewPager) throws Exception {
    }
    /**
     * Does nothing when no listener has been set.
     */
    public void onClick() {
        if(listener != null) {
            listener.onItemClick(this);
        }
    }


    @Bindable
    public String getTotal() {
        // A total not yet set shows as empty, not as the text "null".
        return total == null ? "" : total;
    }

    public void setTotal(String total) {
        this.total = total;
        notifyPropertyChanged(BR.total);
    }

    @Bindable
    public String getActionMessage() {
        return actionMessage;
    }

    public void setActionMessage(String actionMessage) {
        this.actionMessage = actionMessage;
        notifyPropertyChanged(BR.actionMessage);
    }


    @Bindable
    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
        notifyPropertyChanged(BR.actionType);
    }

    public ListViewModel.OnItemClickListener<CartLayoutPresenter> getListener() {
        return listener;
    }
}
