package teldevik.com.tap.orderonline.models.menumodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An outlet's menu for a service and locality, as the menu screen opens on it, and its offers.
 */
public class MenuAggregatedDataModel {

    @SerializedName("outletId")
    Integer outletId;
    @SerializedName("outletName")
    String outletName;
    @SerializedName("offers")
    List<Offer> offers;

    public Integer getOutletId() {
        return outletId;
    }

    public String getOutletName() {
        return outletName;
    }

    public List<Offer> getOffers() {
        return offers;
    }
}
