package teldevik.com.tap.loyalty.models;

import com.google.gson.annotations.SerializedName;

/**
 * The loyalty program (its points' name, worth, the order needed to redeem them and whether they
 * go with an offer) and the user's balance with its expiry.
 */
public class LoyaltyConfig {

    @SerializedName("pointName")
    String pointName;
    /**
     * A missing key leaves this field and the other primitives at 0 or false rather than failing
     * the parse.
     */
    @SerializedName("pointConversionRate")
    double pointConversionRate;
    @SerializedName("minimumTransactionAmount")
    double minimumTransactionAmount;
    @SerializedName("canApplyWithOffer")
    boolean canApplyWithOffer;
    /**
     * Gson leaves this null when the response has no userInfo key, so callers of getUserInfo must
     * check it.
     */
    @SerializedName("userInfo")
    UserInfo userInfo;

    public String getPointName() {
        return pointName;
    }

    public double getPointConversionRate() {
        return pointConversionRate;
    }

    public double getMinimumTransactionAmount() {
        return minimumTransactionAmount;
    }

    public boolean isCanApplyWithOffer() {
        return canApplyWithOffer;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        @SerializedName("points")
        long points;
        @SerializedName("expiryDate")
        long expiryDate;

        public long getPoints() {
            return points;
        }

        public long getExpiryDate() {
            return expiryDate;
        }
    }
}
