package teldevik.com.tap.orderonline.models.menumodels;

import com.google.gson.annotations.SerializedName;

import teldevik.com.tap.orderonline.models.responsemodel.CartWithLoyalty;

/**
 * The answer to applying or removing an offer: the cart it leaves.
 */
public class OfferResponse {

    /**
     * Null when the answer has no cartWithLoyalty, as Gson leaves absent fields unset.
     */
    @SerializedName("cartWithLoyalty")
    CartWithLoyalty cartWithLoyalty;

    public CartWithLoyalty getCartWithLoyalty() {
        return cartWithLoyalty;
    }
}
