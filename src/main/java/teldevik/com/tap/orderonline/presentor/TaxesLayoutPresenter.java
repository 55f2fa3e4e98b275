/*
 * Builds the rows of the cart bill in taxesListViewModel. The subtotal comes first, then the
 * cart's taxes, then any coupon and loyalty discounts as negative rows, and finally the payable
 * amount as the total row. updateCart clears and rebuilds the whole list each time, and the
 * constructor runs it once with the cart's current value.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.Taxes;
import teldevik.com.tap.orderonline.viewmodels.item.TaxesViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.TaxesListViewModel;

import java.util.Collections;

/**
 * The bill of the cart: subtotal, each tax, the discounts and the total.
 */
public class TaxesLayoutPresenter extends BasePresentor {

    public TaxesListViewModel taxesListViewModel;
    ObservableField<Cart> cart;

    public TaxesLayoutPresenter(BaseActivity activity, ObservableField<Cart> cart) {
        super(activity);
        this.cart = cart;
        // Built with no click listener.
        taxesListViewModel = new TaxesListViewModel(null, activity);
        updateCart(cart.get());
    }

    public void updateCart(Cart cart) {
        taxesListViewModel.clear();
        // A null cart leaves the bill empty.
        if (cart == null) {
            return;
        }
        add(TaxesViewModel.SUBTOTAL_TAX_NAME, cart.getSubTotal(), false);
        taxesListViewModel.addList(cart.getTaxes());
        // A coupon row appears only when offers exist and the discount is non-zero; it is negated,
        // so 50.0 becomes a -50.0 row marked negative.
        if (cart.getOffers() != null && cart.getTotalDiscount() != null && cart.getTotalDiscount() != 0) {
            add(TaxesViewModel.TOTAL_COUPON_DISCOUNT_NAME, -cart.getTotalDiscount(), false);
        }
        // The loyalty row follows the same rule, without needing any offers.
        if (cart.getLoyaltyDiscountAmount() != null && cart.getLoyaltyDiscountAmount() != 0) {
            add(TaxesViewModel.TOTAL_LOYALTY_DISCOUNT_NAME, -cart.getLoyaltyDiscountAmount(), false);
        }
        add(TaxesViewModel.TOTAL_TAX_NAME, cart.getPayableAmount(), true);
    }

    private void add(String name, Double amount, boolean total) {
        // A null amount shows as 0, and isNegative stays false for it.
        taxesListViewModel.addList(Collections.singletonList(new Taxes(name, null, amount == null ? 0 : amount, null)));
        // The row just added is the last item, so its flags are set right after it goes in.
        TaxesViewModel row = taxesListViewModel.items.get(taxesListViewModel.items.size() - 1);
        row.isTotal = total;
        row.isNegative = amount != null && amount < 0;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_taxes;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(BR.taxesListViewModel, taxesListViewModel);
    }
}
