package teldevik.com.tap.ordertracking.models;

import com.google.gson.annotations.SerializedName;

/**
 * A state an order went through, and when (ms).
 */
public class OrderState {

    @SerializedName("state")
    String state;
    /**
     * Null, not zero, when the response has no time.
     */
    @SerializedName("time")
    Long time;
}
