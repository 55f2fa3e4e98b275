package teldevik.com.tap.loyalty.models;

import com.google.gson.annotations.SerializedName;

/**
 * The loyalty program (its points' name and the order needed to redeem them) and the
 * user's balance.
 */
public class LoyaltyConfig {

    @SerializedName("pointName")
    String pointName;
    @SerializedName("minimumTransactionAmount")
    double minimumTransactionAmount;
    @SerializedName("canApplyWithOffer")
    boolean canApplyWithOffer;
    @SerializedName("userInfo")
    UserInfo userInfo;

    public String getPointName() {
        return pointName;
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

        public long getPoints() {
            return points;
        }
    }
}
