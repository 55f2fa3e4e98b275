/*
 * Gson reads and writes these four profile fields under their annotated keys, and the setters let
 * a subclass fill in a profile to send. brandUserId has no setter, so it only ever comes from
 * parsed data.
 */
package teldevik.com.tap.orderonline.models.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user's profile.
 */
public class UserVerifiedModel {

    /**
     * Integer rather than int, so a profile built locally, which never sets the id, leaves it null
     * instead of 0.
     */
    @Expose
    @SerializedName("brandUserId")
    private Integer brandUserId;
    @Expose
    @SerializedName("userFullName")
    private String userFullName;
    @Expose
    @SerializedName("userMobile")
    private String userMobile;
    @Expose
    @SerializedName("userEmail")
    private String userEmail;

    public Integer getBrandUserId() {
        return brandUserId;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
