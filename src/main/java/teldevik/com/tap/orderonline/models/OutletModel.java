/*
 * An outlet as read by Gson for one locality. The flags are primitives, so an omitted key reads as
 * false, while the ids, coordinates, slots and strings stay null. OutletsWithDeliveryDetails
 * extends this class and reads these fields directly.
 */
package teldevik.com.tap.orderonline.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An outlet as it serves a locality: whether it is open, its hours, its pre-order slots, the
 * locality's position and the estimated delivery time.
 */
public class OutletModel {

    @SerializedName("outletId")
    Integer outletId;
    @SerializedName("outletName")
    String outletName;
    /**
     * Primitive, so a reply without outletOpen gives a closed outlet.
     */
    @SerializedName("outletOpen")
    boolean outletOpen;
    @SerializedName("openTime")
    String openTime;
    @SerializedName("closeTime")
    String closeTime;
    /**
     * Both pre-order flags default to false when their keys are absent.
     */
    @SerializedName("preOrder")
    boolean preOrder;
    @SerializedName("onlyPreOrder")
    boolean onlyPreOrder;
    /**
     * Null, not empty, when the reply has no preOrderSlots key.
     */
    @SerializedName("preOrderSlots")
    List<PreOrderSlot> preOrderSlots;
    @SerializedName("localityLatitude")
    Double localityLatitude;
    @SerializedName("localityLongitude")
    Double localityLongitude;
    /**
     * Kept as the server's text; no parsing happens here.
     */
    @SerializedName("estimatedTime")
    String estimatedTime;

    public Integer getOutletId() {
        return outletId;
    }

    public String getOutletName() {
        return outletName;
    }

    public boolean isOutletOpen() {
        return outletOpen;
    }

    /**
     * The opening time of day, "HH:mm".
     */
    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public boolean isOnlyPreOrder() {
        return onlyPreOrder;
    }

    public List<PreOrderSlot> getPreOrderSlots() {
        return preOrderSlots;
    }

    public Double getLocalityLatitude() {
        return localityLatitude;
    }

    public Double getLocalityLongitude() {
        return localityLongitude;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }
}
