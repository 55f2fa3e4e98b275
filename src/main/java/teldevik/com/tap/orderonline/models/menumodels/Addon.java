package teldevik.com.tap.orderonline.models.menumodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of add-ons of a variant, of which a line takes from min to max (max -1: no limit).
 */
public class Addon {

    @SerializedName("categoryName")
    String categoryName;
    @SerializedName("productItem")
    List<ProductItem> productItem;
    /**
     * Primitive, so a missing key reads as 0.
     */
    @SerializedName("min")
    int min;
    /**
     * -1 means no upper limit. A missing key reads as 0.
     */
    @SerializedName("max")
    int max;

    public String getCategoryName() {
        return categoryName;
    }

    public List<ProductItem> getProductItem() {
        return productItem;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
