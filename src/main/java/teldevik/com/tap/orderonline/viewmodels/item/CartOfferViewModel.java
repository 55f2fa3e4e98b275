/*
 * Holds the offer applied to the cart. setData swaps the offer and refreshes every bound getter,
 * and a null offer makes isOffer false.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;
import android.databinding.Bindable;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.orderonline.models.menumodels.Offer;

/**
 * The offer applied to the cart, if any, and how the cart says so.
 */
public class CartOfferViewModel extends BaseViewModel<Offer> {

    public CartOfferViewModel(Offer data, Context context) {
        super(data, context);
    }

    public void setData(Offer data) {
        this.data = data;
        notifyChange();
    }

    @Bindable
    public boolean isOffer() {
        return data != null;
    }

    @Bindable
    public String getAppliedCoupunText() {
        // Wraps the coupon code in HTML bold tags, for a view that renders HTML; with no offer it
        // returns empty text.
        return data == null ? "" : "<b>" + data.getCouponCode() + "</b> applied";
    }
}
