package teldevik.com.tap.orderonline.models.menumodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import teldevik.com.tap.loyalty.models.LoyaltyMenuCard;

/**
 * An outlet's menu for a service and locality, as the menu screen opens on it: its categories,
 * its offers, the minimum order, and the loyalty card for the user.
 */
public class MenuAggregatedDataModel {

    @SerializedName("outletId")
    Integer outletId;
    @SerializedName("outletName")
    String outletName;
    /**
     * Each category may hold further categories through ChildCategory.
     */
    @SerializedName("categories")
    List<ChildCategory> categories;
    @SerializedName("offers")
    List<MenuOffers> offers;
    /**
     * Primitive, so a missing key reads as 0.
     */
    @SerializedName("minimumOrderAmount")
    double minimumOrderAmount;
    /**
     * Null when the answer has no "loyaltyMenuCard".
     */
    @SerializedName("loyaltyMenuCard")
    LoyaltyMenuCard loyaltyMenuCard;

    public Integer getOutletId() {
        return outletId;
    }

    public String getOutletName() {
        return outletName;
    }

    public List<ChildCategory> getCategories() {
        return categories;
    }

    public List<MenuOffers> getOffers() {
        return offers;
    }

    public double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public LoyaltyMenuCard getLoyaltyMenuCard() {
        return loyaltyMenuCard;
    }
}
