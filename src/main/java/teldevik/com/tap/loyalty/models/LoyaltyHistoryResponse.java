package teldevik.com.tap.loyalty.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's points history: its transactions, how many there are in all, and
 * whether the rows show the balance left after each.
 */
public class LoyaltyHistoryResponse {

    /**
     * These are boxed, so an absent key reads as null rather than false or 0. Unboxing a null
     * getter result throws.
     */
    @SerializedName("remainingPointsToBeShown")
    Boolean remainingPointsToBeShown;
    @SerializedName("count")
    Integer count;
    @SerializedName("transactions")
    List<LoyaltyTransactionHistory> transactions;

    public Boolean getRemainingPointsToBeShown() {
        return remainingPointsToBeShown;
    }

    public Integer getCount() {
        return count;
    }

    public List<LoyaltyTransactionHistory> getTransactions() {
        return transactions;
    }
}
