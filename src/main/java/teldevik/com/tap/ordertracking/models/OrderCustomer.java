package teldevik.com.tap.ordertracking.models;

import com.google.gson.annotations.SerializedName;

/**
 * Who an order is for, and where it goes for delivery.
 */
public class OrderCustomer {

    @SerializedName("name")
    String name;
    /**
     * Both fields stay null when the JSON leaves them out.
     */
    @SerializedName("address")
    String address;
}
