/*
 * A pickup outlet as read by Gson, adding its own position, distance, address and phone numbers to
 * the inherited outlet fields. Its Boolean getters for outletOpen and preOrder autobox the
 * inherited primitives, so they never return null.
 */
package teldevik.com.tap.orderonline.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An outlet to pick up from: where it is, how far from the user (metres), its address and phone
 * numbers, and why it is closed.
 */
public class OutletsWithDeliveryDetails extends OutletModel {

    /**
     * The outlet's own position, separate from the inherited locality coordinates.
     */
    @SerializedName("latitude")
    Double latitude;
    @SerializedName("longitude")
    Double longitude;
    /**
     * Boxed, so active is null when the key is missing, unlike the inherited primitive flags.
     */
    @SerializedName("active")
    Boolean active;
    @SerializedName("outletClosureMessage")
    String outletClosureMessage;
    @SerializedName("distance")
    Double distance;
    @SerializedName("address")
    String address;
    /**
     * The contactDetails key holds an object that wraps a phone list, not a list itself.
     */
    @SerializedName("contactDetails")
    ContactDetails contactDetailsList;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Autoboxes the primitive field, so an absent key gives false, never null.
     */
    public Boolean getOutletOpen() {
        return outletOpen;
    }

    public Boolean getPreOrder() {
        return preOrder;
    }

    public Boolean getActive() {
        return active;
    }

    public String getOutletClosureMessage() {
        return outletClosureMessage;
    }

    public Double getDistance() {
        return distance;
    }

    public String getAddress() {
        return address;
    }

    public ContactDetails getContactDetailsList() {
        return contactDetailsList;
    }

    public static class ContactDetails {
        @SerializedName("phone")
        List<String> phone;

        public List<String> getPhone() {
            return phone;
        }
    }
}
