package teldevik.com.tap.orderonline.models.requestmodel;

import com.google.gson.annotations.SerializedName;

/**
 * A one-time code asked for, or sent back, for a purpose ("VERIFY" an account, "FORGOT" a
 * password); a new password's checksum comes with the code that allows it.
 */
public class OtpRequestModel extends LoginRequestModel {

    /**
     * Serialised together with the inherited userName and userChecksum, so one body holds all
     * four.
     */
    @SerializedName("otpPurpose")
    String otpPurpose;
    @SerializedName("otp")
    String otp;

    public void setOtpPurpose(String otpPurpose) {
        this.otpPurpose = otpPurpose;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
