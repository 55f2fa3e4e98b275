/*
 * A Gson result that pairs a Cart with the loyalty configuration and the user's redeemable point
 * data.
 */
package teldevik.com.tap.orderonline.models.responsemodel;

import com.google.gson.annotations.SerializedName;

import teldevik.com.tap.loyalty.models.LoyaltyConfig;
import teldevik.com.tap.orderonline.models.menumodels.Cart;

/**
 * The cart with the loyalty program and what the user's points can take off it.
 */
public class CartWithLoyalty {

    @SerializedName("cart")
    Cart cart;
    @SerializedName("loyaltyConfig")
    LoyaltyConfig loyaltyConfig;
    @SerializedName("userTransactionData")
    UserTransactionData userTransactionData;

    public Cart getCart() {
        return cart;
    }

    public LoyaltyConfig getLoyaltyConfig() {
        return loyaltyConfig;
    }

    public UserTransactionData getUserTransactionData() {
        return userTransactionData;
    }

    /**
     * Static, so Gson can build it with no enclosing CartWithLoyalty instance.
     */
    public static class UserTransactionData {
        @SerializedName("pointsToRedeem")
        int pointsToRedeem;
        /**
         * Both fields are primitives, so each reads 0 when the JSON leaves it out. A missing block
         * as a whole instead makes getUserTransactionData return null.
         */
        @SerializedName("pointConversionRate")
        double pointConversionRate;

        public int getPointsToRedeem() {
            return pointsToRedeem;
        }

        public double getPointConversionRate() {
            return pointConversionRate;
        }
    }
}
