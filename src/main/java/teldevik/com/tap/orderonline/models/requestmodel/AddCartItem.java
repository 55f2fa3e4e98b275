package teldevik.com.tap.orderonline.models.requestmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A new line for the cart: the variant and the add-ons picked for it.
 */
public class AddCartItem {

    @SerializedName("addons")
    List<AddonCartItem> addons;
    @SerializedName("outletProductSkuId")
    int outletProductSkuId;

    /**
     * Each add-on carries its own variant id and quantity; this id is the line's own variant.
     */
    public AddCartItem(List<AddonCartItem> addons, int outletProductSkuId) {
        this.addons = addons;
        this.outletProductSkuId = outletProductSkuId;
    }
}
