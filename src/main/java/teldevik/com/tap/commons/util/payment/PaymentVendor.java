package teldevik.com.tap.commons.util.payment;

import com.google.gson.annotations.SerializedName;

import teldevik.com.tap.commons.Model;

/**
 * A way to pay the server offers: a gateway online, or one that needs none (cash, a free event).
 */
public class PaymentVendor extends Model {

    /**
     * Gson fills these fields from the server's JSON by their SerializedName keys, so the Java
     * names can change but the key strings cannot.
     */
    @SerializedName("id")
    int id;
    @SerializedName("displayName")
    String displayName;
    @SerializedName("online")
    boolean online;

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isOnline() {
        return online;
    }
}
