package teldevik.com.tap.orderonline.models.requestmodel;

import com.google.gson.annotations.SerializedName;

import teldevik.com.tap.orderonline.models.responsemodel.UserVerifiedModel;

/**
 * A profile sent to the server: at sign-up with the checksum of the new password; when saved with
 * a new mobile number, with the checksums of the password for the old number and for the new one.
 */
public class UserRequestModel extends UserVerifiedModel {

    @SerializedName("userChecksum")
    String userChecksum;
    @SerializedName("newUserChecksum")
    String newUserChecksum;

    /**
     * Leaves brandUserId null and both checksums unset; the caller adds the checksums through the
     * setters.
     */
    public UserRequestModel(String userFullName, String userMobile, String userEmail) {
        setUserFullName(userFullName);
        setUserMobile(userMobile);
        setUserEmail(userEmail);
    }

    public void setUserChecksum(String userChecksum) {
        this.userChecksum = userChecksum;
    }

    public void setNewUserChecksum(String newUserChecksum) {
        this.newUserChecksum = newUserChecksum;
    }
}
