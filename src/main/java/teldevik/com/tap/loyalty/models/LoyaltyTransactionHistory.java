package teldevik.com.tap.loyalty.models;

import com.google.gson.annotations.SerializedName;

/**
 * Points earned (positive) or redeemed (negative), when and for what, and the balance after.
 */
public class LoyaltyTransactionHistory {

    @SerializedName("transactionDate")
    long transactionDate;
    @SerializedName("description")
    String description;
    /**
     * This is signed, and a redeemed row carries a negative count. Its minus sign comes from the
     * number itself when the row prints it.
     */
    @SerializedName("points")
    long points;
    @SerializedName("remainingPoints")
    long remainingPoints;

    public long getTransactionDate() {
        return transactionDate;
    }

    public String getDescription() {
        return description;
    }

    public long getPoints() {
        return points;
    }

    public long getRemainingPoints() {
        return remainingPoints;
    }
}
