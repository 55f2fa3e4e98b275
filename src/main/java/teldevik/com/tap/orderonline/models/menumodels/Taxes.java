/*
 * Holds one tax line as Gson reads it, and passes it between Android components as a Parcelable.
 * All four fields are boxed, so any of them can be null. writeToParcel and the Parcel constructor
 * write and read the fields in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package teldevik.com.tap.orderonline.models.menumodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tax on the cart or on a line. taxType 0 is a percentage, taxValue its rate.
 */
public class Taxes implements Parcelable {

    @Expose
    @SerializedName("taxName")
    private String taxName;
    @Expose
    @SerializedName("taxValue")
    private Double taxValue;
    @Expose
    @SerializedName("taxAmount")
    private Double taxAmount;
    @Expose
    @SerializedName("taxType")
    private Integer taxType;

    /**
     * Builds a tax directly from its four parts. Null is accepted for any of them and is carried
     * through parceling unchanged.
     */
    public Taxes(String taxName, Double taxValue, Double taxAmount, Integer taxType) {
        this.taxName = taxName;
        this.taxValue = taxValue;
        this.taxAmount = taxAmount;
        this.taxType = taxType;
    }

    public String getTaxName() {
        return taxName;
    }

    public Double getTaxValue() {
        return taxValue;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public Integer getTaxType() {
        return taxType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name uses writeString and the three numbers use writeValue, which also records a
        // null. The reading side must use the matching calls in the same order.
        dest.writeString(this.taxName);
        dest.writeValue(this.taxValue);
        dest.writeValue(this.taxAmount);
        dest.writeValue(this.taxType);
    }

    /**
     * Reads the name, value, amount and type in that order. readValue returns Object, so each
     * number is cast back to its boxed type.
     */
    protected Taxes(Parcel in) {
        this.taxName = in.readString();
        this.taxValue = (Double) in.readValue(Double.class.getClassLoader());
        this.taxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.taxType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Taxes> CREATOR = new Parcelable.Creator<Taxes>() {
        @Override
        public Taxes createFromParcel(Parcel source) {
            return new Taxes(source);
        }

        @Override
        public Taxes[] newArray(int size) {
            return new Taxes[size];
        }
    };
}
