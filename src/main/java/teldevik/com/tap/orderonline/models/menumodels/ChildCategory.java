package teldevik.com.tap.orderonline.models.menumodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category of the menu: its items, and the categories under it (a menu tab holds either).
 */
public class ChildCategory {

    @SerializedName("categoryName")
    String categoryName;
    @SerializedName("productItem")
    List<ProductItem> productItem;
    /**
     * Nests to any depth. A category that holds items has no child categories, per the class rule.
     */
    @SerializedName("childCategory")
    List<ChildCategory> childCategory;

    public String getCategoryName() {
        return categoryName;
    }

    public List<ProductItem> getProductItem() {
        return productItem;
    }

    public List<ChildCategory> getChildCategory() {
        return childCategory;
    }
}
