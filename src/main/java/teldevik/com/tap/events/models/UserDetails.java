/*
 * Gson reads name, mobile and email from the JSON keys of the same names; unlike the other models
 * it does not extend Model.
 */
package teldevik.com.tap.events.models;

import com.google.gson.annotations.SerializedName;

/**
 * Who a booking is for.
 */
public class UserDetails {

    @SerializedName("name")
    String name;
    @SerializedName("mobile")
    String mobile;
    @SerializedName("email")
    String email;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
