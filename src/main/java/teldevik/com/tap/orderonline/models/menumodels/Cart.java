/*
 * Carries a cart exchanged as JSON through Gson: identifiers for brand, outlet, location and user,
 * the line items and taxes, the money totals, a pre-order window and an applied offer. Almost
 * every member is a plain accessor, so the only logic is the Parcelable round trip. In it,
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, with
 * matching write and read calls. Boxed numbers and Booleans go through writeValue and readValue so
 * that null survives the trip. The loyalty fields are written last, and the nested items, taxes
 * and offer use their own CREATORs.
 */
package teldevik.com.tap.orderonline.models.menumodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cart implements Parcelable {
    @Expose
    @SerializedName("cartId")
    private Integer cartId;
    @Expose
    @SerializedName("brandId")
    private String brandId;
    @Expose
    @SerializedName("outletId")
    private String outletId;
    @Expose
    @SerializedName("locationId")
    private String locationId;
    @Expose
    @SerializedName("brandUserId")
    private Integer brandUserId;
    @Expose
    @SerializedName("orderId")
    private String orderId;
    @Expose
    @SerializedName("cartItems")
    private List<CartItem> cartItems = null;
    @Expose
    @SerializedName("taxes")
    private List<Taxes> taxes = null;
    @Expose
    @SerializedName("subTotal")
    private Double subTotal;
    @Expose
    @SerializedName("totalTaxAmount")
    private Double totalTaxAmount;

    @Expose
    @SerializedName("totalAdditionalCharges")
    private Double totalAdditionalCharges;

    @Expose
    @SerializedName("totalDiscount")
    private Double totalDiscount;
    @Expose
    @SerializedName("payableAmount")
    private Double payableAmount;
    @Expose
    @SerializedName("orderComment")
    private String orderComment;
    @Expose
    @SerializedName("orderType")
    private String orderType;
    @Expose
    @SerializedName("offerId")
    private Integer offerId;
    @Expose
    @SerializedName("sourceId")
    private Integer sourceId;
    @Expose
    @SerializedName("deliveryCharge")
    private Double deliveryCharge;
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;
    /**
     * Boxed, so it can be null. getPreorder returns it unchanged, so any caller that unboxes it
     * needs a null check first.
     */
    @Expose
    @SerializedName("isPreorder")
    private Boolean isPreorder;
    /**
     * Kept as a Long, so an absent bound stays null instead of becoming zero.
     */
    @Expose
    @SerializedName("preorderEndTime")
    private Long preorderEndTime;
    @Expose
    @SerializedName("preorderStartTime")
    private Long preorderStartTime;
    @Expose
    @SerializedName("offers")
    private Offer offers;

    @SerializedName("loyaltyDiscountAmount")
    public Double loyaltyDiscountAmount;

    /**
     * A primitive int, so a missing value reads as 0 rather than null. It is parcelled with
     * writeInt instead of writeValue.
     */
    @SerializedName("loyaltyDiscountPoint")
    public int loyaltyDiscountPoint;

    public Cart() {
    }


    public Double getLoyaltyDiscountAmount() {
        return loyaltyDiscountAmount;
    }

    public int getLoyaltyDiscountPoint() {
        return loyaltyDiscountPoint;
    }

    public Integer getCartId() {
        return cartId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getOutletId() {
        return outletId;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public Integer getBrandUserId() {
        return brandUserId;
    }

    public void setBrandUserId(Integer brandUserId) {
        this.brandUserId = brandUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(Double totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public Double getTotalAdditionalCharges() {
        return totalAdditionalCharges;
    }

    public void setTotalAdditionalCharges(Double totalAdditionalCharges) {
        this.totalAdditionalCharges = totalAdditionalCharges;
    }

    public void setLoyaltyDiscountAmount(Double loyaltyDiscountAmount) {
        this.loyaltyDiscountAmount = loyaltyDiscountAmount;
    }

    public void setLoyaltyDiscountPoint(int loyaltyDiscountPoint) {
        this.loyaltyDiscountPoint = loyaltyDiscountPoint;
    }

    public Double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(Double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public Double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(Double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getOrderComment() {
        return orderComment;
    }

    public void setOrderComment(String orderComment) {
        this.orderComment = orderComment;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public Double getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(Double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Boolean getPreorder() {
        return isPreorder;
    }

    /**
     * The bean-style name has no "is" prefix, but it still sets the isPreorder field.
     */
    public void setPreorder(Boolean preorder) {
        isPreorder = preorder;
    }

    public Long getPreorderEndTime() {
        return preorderEndTime;
    }

    public void setPreorderEndTime(Long preorderEndTime) {
        this.preorderEndTime = preorderEndTime;
    }

    public Long getPreorderStartTime() {
        return preorderStartTime;
    }

    public void setPreorderStartTime(Long preorderStartTime) {
        this.preorderStartTime = preorderStartTime;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public List<Taxes> getTaxes() {
        return taxes;
    }

    public void setTaxes(List<Taxes> taxes) {
        this.taxes = taxes;
    }

    public Offer getOffers() {
        return offers;
    }

    public void setOffers(Offer offers) {
        this.offers = offers;
    }

    /**
     * Omits the loyalty fields.
     */
    @Override
    public String toString() {
        return "Cart{" +
                "cartId=" + cartId +
                ", brandId='" + brandId + '\'' +
                ", outletId='" + outletId + '\'' +
                ", locationId='" + locationId + '\'' +
                ", brandUserId=" + brandUserId +
                ", orderId=" + orderId +
                ", subTotal=" + subTotal +
                ", totalTaxAmount=" + totalTaxAmount +
                ", totalAdditionalCharges=" + totalAdditionalCharges +
                ", totalDiscount=" + totalDiscount +
                ", payableAmount=" + payableAmount +
                ", orderComment='" + orderComment + '\'' +
                ", orderType='" + orderType + '\'' +
                ", offerId=" + offerId +
                ", sourceId=" + sourceId +
                ", deliveryCharge=" + deliveryCharge +
                ", errorMessage='" + errorMessage + '\'' +
                ", isPreorder=" + isPreorder +
                ", preorderEndTime=" + preorderEndTime +
                ", preorderStartTime=" + preorderStartTime +
                ", cartItems=" + cartItems +
                ", taxes=" + taxes +
                ", offers=" + offers +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here has a read at the same position in the Parcel constructor. Adding, removing
     * or reordering a field on only one side shifts every later read, which garbles the values or
     * fails with a cast error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and writes a marker for null. That is why
        // readValue can restore null Integer and Double fields.
        dest.writeValue(this.cartId);
        // writeString also carries null, so an absent string comes back as null rather than empty.
        dest.writeString(this.brandId);
        dest.writeString(this.outletId);
        dest.writeString(this.locationId);
        dest.writeValue(this.brandUserId);
        dest.writeString(this.orderId);
        dest.writeValue(this.subTotal);
        dest.writeValue(this.totalTaxAmount);
        dest.writeValue(this.totalAdditionalCharges);
        dest.writeValue(this.totalDiscount);
        dest.writeValue(this.payableAmount);
        dest.writeString(this.orderComment);
        dest.writeString(this.orderType);
        dest.writeValue(this.offerId);
        dest.writeValue(this.sourceId);
        dest.writeValue(this.deliveryCharge);
        dest.writeString(this.errorMessage);
        dest.writeValue(this.isPreorder);
        dest.writeValue(this.preorderEndTime);
        dest.writeValue(this.preorderStartTime);
        // Each list is written by its element type's own writer. A null list is stored as length
        // -1 and read back as null.
        dest.writeTypedList(this.cartItems);
        dest.writeTypedList(this.taxes);
        // The offer is written with its class name so readParcelable can find its CREATOR. A null
        // offer is written as a null marker and read back as null.
        dest.writeParcelable(this.offers, flags);
        // The loyalty fields come after every other field, and the constructor reads them last as
        // well.
        dest.writeValue(this.loyaltyDiscountAmount);
        dest.writeInt(this.loyaltyDiscountPoint);
    }

    protected Cart(Parcel in) {
        // Each cast relies on readValue returning the boxed type that writeValue tagged at the
        // same position.
        this.cartId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.brandId = in.readString();
        this.outletId = in.readString();
        this.locationId = in.readString();
        this.brandUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderId = in.readString();
        this.subTotal = (Double) in.readValue(Double.class.getClassLoader());
        this.totalTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.totalAdditionalCharges = (Double) in.readValue(Double.class.getClassLoader());
        this.totalDiscount = (Double) in.readValue(Double.class.getClassLoader());
        this.payableAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.orderComment = in.readString();
        this.orderType = in.readString();
        this.offerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sourceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deliveryCharge = (Double) in.readValue(Double.class.getClassLoader());
        this.errorMessage = in.readString();
        this.isPreorder = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.preorderEndTime = (Long) in.readValue(Long.class.getClassLoader());
        this.preorderStartTime = (Long) in.readValue(Long.class.getClassLoader());
        // CartItem.CREATOR rebuilds each element, and the result is a new ArrayList or null.
        this.cartItems = in.createTypedArrayList(CartItem.CREATOR);
        this.taxes = in.createTypedArrayList(Taxes.CREATOR);
        // Offer's class loader lets the class name stored by writeParcelable be resolved.
        this.offers = in.readParcelable(Offer.class.getClassLoader());
        this.loyaltyDiscountAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.loyaltyDiscountPoint = in.readInt();
    }

    /**
     * Android uses this to rebuild a Cart from a Parcel and to allocate arrays of them.
     */
    public static final Parcelable.Creator<Cart> CREATOR = new Parcelable.Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel source) {
            return new Cart(source);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };
}
