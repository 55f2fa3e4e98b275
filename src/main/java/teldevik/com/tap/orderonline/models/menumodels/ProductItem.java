package teldevik.com.tap.orderonline.models.menumodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An item of the menu, or an add-on of a group: its variants (SKUs), images, veg mark and how
 * many of it a line may hold.
 */
public class ProductItem {

    @SerializedName("productName")
    String productName;
    @SerializedName("productDescription")
    String productDescription;
    @SerializedName("productImageList")
    List<String> productImageList;
    /**
     * Null when the JSON has none; unlike ProductSkuList.getAddons, getProductSkuList gives no
     * empty list in its place.
     */
    @SerializedName("productSkuList")
    List<ProductSkuList> productSkuList;
    @SerializedName("veg")
    boolean veg;
    /**
     * Both are 0 when absent from the JSON, as Gson leaves missing fields at the default.
     */
    @SerializedName("minimumQuantity")
    int minimumQuantity;
    @SerializedName("maximumQuantity")
    int maximumQuantity;

    public String getProductName() {
        return productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public List<String> getProductImageList() {
        return productImageList;
    }

    public List<ProductSkuList> getProductSkuList() {
        return productSkuList;
    }

    public boolean isVeg() {
        return veg;
    }

    public int getMinimumQuantity() {
        return minimumQuantity;
    }

    public int getMaximumQuantity() {
        return maximumQuantity;
    }
}
