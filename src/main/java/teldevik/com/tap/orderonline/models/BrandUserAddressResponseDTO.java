/*
 * The reply to saving an address, read by Gson; being Serializable lets it travel in a Bundle.
 */
package teldevik.com.tap.orderonline.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved address of the user, in a locality.
 */
public class BrandUserAddressResponseDTO implements Serializable {

    /**
     * Boxed Integers stay null when the reply omits a key, where an int would read 0.
     */
    @SerializedName("addressId")
    Integer addressId;
    @SerializedName("locationId")
    Integer locationId;
    @SerializedName("address")
    String address;

    public Integer getAddressId() {
        return addressId;
    }

    public String getAddress() {
        return address;
    }

    public Integer getLocationId() {
        return locationId;
    }
}
