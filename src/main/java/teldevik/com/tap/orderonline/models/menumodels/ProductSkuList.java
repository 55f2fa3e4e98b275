/*
 * A Gson-read variant whose add-on list is never handed out as null.
 */
package teldevik.com.tap.orderonline.models.menumodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A variant (SKU) of an item at the outlet: its name, price and add-on groups.
 */
public class ProductSkuList {

    @SerializedName("outletProductSkuId")
    int outletProductSkuId;
    @SerializedName("productSkuName")
    String productSkuName;
    @SerializedName("productSkuPrice")
    Double productSkuPrice;
    @SerializedName("addons")
    List<Addon> addons;

    public int getOutletProductSkuId() {
        return outletProductSkuId;
    }

    public String getProductSkuName() {
        return productSkuName;
    }

    public Double getProductSkuPrice() {
        return productSkuPrice;
    }

    public List<Addon> getAddons() {
        // When the server sent no addons, each call returns a new empty list, so adding to it
        // leaves this SKU unchanged. A parsed list is returned as the same object.
        return addons == null ? new ArrayList<Addon>() : addons;
    }
}
