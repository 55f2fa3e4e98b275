package teldevik.com.tap.orderonline.models.requestmodel;

import com.google.gson.annotations.SerializedName;

/**
 * An add-on picked for a new line, and how many of it.
 */
public class AddonCartItem {

    @SerializedName("outletProductSkuId")
    int outletProductSkuId;
    @SerializedName("quantity")
    int quantity;

    /**
     * Names the add-on's own variant, apart from the line's variant held by AddCartItem.
     */
    public AddonCartItem(int outletProductSkuId, int quantity) {
        this.outletProductSkuId = outletProductSkuId;
        this.quantity = quantity;
    }
}
