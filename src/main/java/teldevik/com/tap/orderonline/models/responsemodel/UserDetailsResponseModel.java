/*
 * Gson-read list of addresses. Being Serializable lets it go through Java serialization, which
 * also requires each address object to be Serializable.
 */
package teldevik.com.tap.orderonline.models.responsemodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import teldevik.com.tap.orderonline.models.BrandUserAddressResponseDTO;

/**
 * The user's saved addresses.
 */
public class UserDetailsResponseModel implements Serializable {

    @SerializedName("addresses")
    List<BrandUserAddressResponseDTO> addresses;

    public List<BrandUserAddressResponseDTO> getAddresses() {
        return addresses;
    }
}
