package teldevik.com.tap.orderonline.models.menumodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An offer of the outlet as the menu shows it: what it gives, and for an offer on an item the
 * user picks, the variants to pick from.
 */
public class MenuOffers extends Offer {

    /**
     * Parcelling runs through Offer's writeToParcel and CREATOR, so these three fields are not
     * carried and the copy read back is a plain Offer.
     */
    @SerializedName("offerDescription")
    String offerDescription;
    @SerializedName("selectionBased")
    boolean selectionBased;
    @SerializedName("productSkuList")
    List<ProductSkuList> productSkuList;

    public String getOfferDescription() {
        return offerDescription;
    }

    public boolean isSelectionBased() {
        return selectionBased;
    }

    public List<ProductSkuList> getProductSkuList() {
        return productSkuList;
    }
}
