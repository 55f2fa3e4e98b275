package teldevik.com.tap.loyalty.models;

import com.google.gson.annotations.SerializedName;

import teldevik.com.tap.orderonline.models.responsemodel.UserVerifiedModel;

/**
 * The answer to a login: the user's profile and the session that later calls carry.
 */
public class LoyaltyUserResponse {

    @SerializedName("userVerifiedModel")
    UserVerifiedModel userVerifiedModel;
    /**
     * This is null when the response has no sessionToken, because Gson does not reject a missing
     * key.
     */
    @SerializedName("sessionToken")
    String sessionToken;

    public UserVerifiedModel getUserVerifiedModel() {
        return userVerifiedModel;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
