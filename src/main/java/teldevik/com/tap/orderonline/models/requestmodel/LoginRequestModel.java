package teldevik.com.tap.orderonline.models.requestmodel;

import com.google.gson.annotations.SerializedName;

/**
 * A login: the user's name and the checksum of the password, which is never sent.
 */
public class LoginRequestModel {

    /**
     * Setters only; the fields leave through serialisation, those of OtpRequestModel included.
     */
    @SerializedName("userName")
    String userName;
    @SerializedName("userChecksum")
    String userChecksum;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserChecksum(String userChecksum) {
        this.userChecksum = userChecksum;
    }
}
