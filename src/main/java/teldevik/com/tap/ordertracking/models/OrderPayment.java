package teldevik.com.tap.ordertracking.models;

import com.google.gson.annotations.SerializedName;

/**
 * How an order is paid: the payment mode and the amount.
 */
public class OrderPayment {

    @SerializedName("paymentModeId")
    Integer paymentModeId;
    @SerializedName("displayName")
    String displayName;
    /**
     * The amount is boxed: it is null when the response leaves it out, so check it before
     * unboxing.
     */
    @SerializedName("amount")
    Double amount;

    public String getDisplayName() {
        return displayName;
    }

    public Double getAmount() {
        return amount;
    }
}
