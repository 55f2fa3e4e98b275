package teldevik.com.tap.home.models.appconfiguration;

import com.google.gson.annotations.SerializedName;

/**
 * A social link: its type (facebook, instagram, twitter, googleplus) and its address.
 */
public class ContactDetails {

    /**
     * Kept as a plain string. Nothing here limits it to the four types.
     */
    @SerializedName("contactDetailType")
    String contactDetailType;
    @SerializedName("contactDetailValue")
    String contactDetailValue;

    public String getContactDetailType() {
        return contactDetailType;
    }

    public String getContactDetailValue() {
        return contactDetailValue;
    }
}
