/*
 * Gson-filled and read-only; HomeManager.getConfigurations stores it after each fetch, and
 * LoyaltyUtils.isLoyaltyEnabled scans modules for moduleId 3. Getters return fields unchanged, so
 * lists may be null.
 */
package teldevik.com.tap.home.models.appconfiguration;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app's configuration from the server: its modules, social links, currency and the switches
 * the screens read.
 */
public class Configurations {

    /**
     * Each entry is one switched-on module; an empty or null list leaves isLoyaltyEnabled false.
     */
    @SerializedName("modules")
    List<Module> modules;
    @SerializedName("contactDetails")
    List<ContactDetails> contactDetails;
    @SerializedName("currencyCode")
    String currencyCode;
    @SerializedName("currencySymbol")
    String currencySymbol;
    @SerializedName("loyaltyUrl")
    String loyaltyUrl;
    /**
     * Both switches read false when their key is missing from the JSON, as Java's default.
     */
    @SerializedName("showMapOnLocation")
    boolean showMapOnLocation;
    @SerializedName("showOfferLikeMenu")
    boolean showOfferLikeMenu;

    public List<Module> getModules() {
        return modules;
    }

    public List<ContactDetails> getContactDetails() {
        return contactDetails;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getLoyaltyUrl() {
        return loyaltyUrl;
    }

    public boolean isShowMapOnLocation() {
        return showMapOnLocation;
    }

    public boolean isShowOfferLikeMenu() {
        return showOfferLikeMenu;
    }
}
