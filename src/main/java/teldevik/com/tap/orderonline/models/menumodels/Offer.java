/*
 * Carries an offer's id, name, coupon code and payment-mode text as Gson reads them, and passes
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * agree on the order and kind of each field, and CREATOR rebuilds an Offer through that
 * constructor.
 */
package teldevik.com.tap.orderonline.models.menumodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An offer applied to the cart or to a line: its name, its coupon code and the payment modes it
 * allows (a PaymentValidation name).
 */
public class Offer implements Parcelable {

    @Expose
    @SerializedName("offerId")
    private Integer offerId;
    @Expose
    @SerializedName("offerName")
    private String offerName;
    @Expose
    @SerializedName("couponCode")
    private String couponCode;
    @Expose
    @SerializedName("paymentValidation")
    private String paymentValidation;

    public Offer() {
    }

    public Integer getOfferId() {
        return offerId;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getPaymentValidation() {
        return paymentValidation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes through writeValue so that a null id survives the round trip, which writeInt
        // could not carry.
        dest.writeValue(this.offerId);
        dest.writeString(this.offerName);
        dest.writeString(this.couponCode);
        dest.writeString(this.paymentValidation);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: id, name, coupon code, payment validation.
     * Reordering either side would shift every later field.
     */
    protected Offer(Parcel in) {
        this.offerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.offerName = in.readString();
        this.couponCode = in.readString();
        this.paymentValidation = in.readString();
    }

    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
