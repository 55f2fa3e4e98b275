/*
 * Reads the server's boolean status flag, which is false when the flag is absent.
 */
package teldevik.com.tap.orderonline.models.responsemodel;

import com.google.gson.annotations.SerializedName;

public class UserExistsResponseModel {

    @SerializedName("status")
    boolean status;

    public boolean isStatus() {
        return status;
    }
}
