/*
 * Describes one cart line or add-on exchanged as JSON through Gson: SKU and product identifiers,
 * name, category, prices, quantity, tax and discount totals, and whether an offer added it. The
 * type is recursive: addons holds more CartAddon objects, and each of those may hold its own, next
 * to the per-line taxes and offers. Apart from the accessors, the code is the Parcelable round
 * trip. There, writeToParcel and the Parcel constructor visit the fields in one fixed order with
 * matching calls. The three lists use different Parcel methods, so they handle null differently.
 */
package teldevik.com.tap.orderonline.models.menumodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CartAddon implements Parcelable {

    @Expose
    @SerializedName("cartItemId")
    private Integer cartItemId;
    @Expose
    @SerializedName("totalTax")
    private Double totalTax;
    @Expose
    @SerializedName("totalDiscount")
    private Double totalDiscount;
    @Expose
    @SerializedName("outletProductSkuId")
    private Integer outletProductSkuId;
    @Expose
    @SerializedName("brandProductSkuId")
    private Integer brandProductSkuId;
    @Expose
    @SerializedName("itemVariantName")
    private String itemVariantName;
    @Expose
    @SerializedName("productSkuExternalId")
    private String productSkuExternalId;
    @Expose
    @SerializedName("categoryId")
    private String categoryId;
    @Expose
    @SerializedName("categoryName")
    private String categoryName;
    @Expose
    @SerializedName("brandProductId")
    private String brandProductId;
    @Expose
    @SerializedName("itemName")
    private String itemName;
    @Expose
    @SerializedName("itemTotalPrice")
    private Double itemTotalPrice;
    @Expose
    @SerializedName("itemPrice")
    private Double itemPrice;
    @Expose
    @SerializedName("itemQuantity")
    private Integer itemQuantity;
    @Expose
    @SerializedName("itemType")
    private Integer itemType;
    @Expose
    @SerializedName("offeredPrice")
    private Double offeredPrice;
    /**
     * A boxed Boolean, so it is null when the JSON leaves it out. Unboxing it needs a check first.
     */
    @Expose
    @SerializedName("itemAutoAdditionByOffer")
    private Boolean itemAutoAdditionByOffer;
    /**
     * Add-ons of this add-on. When parcelled, each nested level is written and read in turn until
     * a list is null or empty.
     */
    @Expose
    @SerializedName("addons")
    private List<CartAddon> addons = null;
    @Expose
    @SerializedName("itemTaxes")
    private List<Taxes> itemTaxes = null;
    @Expose
    @SerializedName("itemOffers")
    private List<Offer> itemOffers = null;

    public CartAddon() {
    }

    public Integer getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(Integer cartItemId) {
        this.cartItemId = cartItemId;
    }

    public Double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(Double totalTax) {
        this.totalTax = totalTax;
    }

    public Double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(Double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public Integer getOutletProductSkuId() {
        return outletProductSkuId;
    }

    public void setOutletProductSkuId(Integer outletProductSkuId) {
        this.outletProductSkuId = outletProductSkuId;
    }

    public Integer getBrandProductSkuId() {
        return brandProductSkuId;
    }

    public void setBrandProductSkuId(Integer brandProductSkuId) {
        this.brandProductSkuId = brandProductSkuId;
    }

    public String getItemVariantName() {
        return itemVariantName;
    }

    public void setItemVariantName(String itemVariantName) {
        this.itemVariantName = itemVariantName;
    }

    public String getProductSkuExternalId() {
        return productSkuExternalId;
    }

    public void setProductSkuExternalId(String productSkuExternalId) {
        this.productSkuExternalId = productSkuExternalId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandProductId() {
        return brandProductId;
    }

    public void setBrandProductId(String brandProductId) {
        this.brandProductId = brandProductId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Double getItemTotalPrice() {
        return itemTotalPrice;
    }

    public void setItemTotalPrice(Double itemTotalPrice) {
        this.itemTotalPrice = itemTotalPrice;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Integer getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(Integer itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public Integer getItemType() {
        return itemType;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public Double getOfferedPrice() {
        return offeredPrice;
    }

    public void setOfferedPrice(Double offeredPrice) {
        this.offeredPrice = offeredPrice;
    }

    public Boolean getItemAutoAdditionByOffer() {
        return itemAutoAdditionByOffer;
    }

    public void setItemAutoAdditionByOffer(Boolean itemAutoAdditionByOffer) {
        this.itemAutoAdditionByOffer = itemAutoAdditionByOffer;
    }

    public List<CartAddon> getAddons() {
        return addons;
    }

    public void setAddons(List<CartAddon> addons) {
        this.addons = addons;
    }

    public List<Taxes> getItemTaxes() {
        return itemTaxes;
    }

    public void setItemTaxes(List<Taxes> itemTaxes) {
        this.itemTaxes = itemTaxes;
    }

    public List<Offer> getItemOffers() {
        return itemOffers;
    }

    public void setItemOffers(List<Offer> itemOffers) {
        this.itemOffers = itemOffers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order mirrors the constructor's reads. Changing a field on only one side shifts
     * every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.cartItemId);
        dest.writeValue(this.totalTax);
        dest.writeValue(this.totalDiscount);
        dest.writeValue(this.outletProductSkuId);
        dest.writeValue(this.brandProductSkuId);
        dest.writeString(this.itemVariantName);
        dest.writeString(this.productSkuExternalId);
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.brandProductId);
        dest.writeString(this.itemName);
        dest.writeValue(this.itemTotalPrice);
        dest.writeValue(this.itemPrice);
        dest.writeValue(this.itemQuantity);
        dest.writeValue(this.itemType);
        dest.writeValue(this.offeredPrice);
        dest.writeValue(this.itemAutoAdditionByOffer);
        // writeList passes each add-on through writeValue, which tags it as a Parcelable with its
        // class name. Each nested add-on, with its own addons, is therefore written depth first.
        dest.writeList(this.addons);
        // Typed lists write only the element contents, with no class names. A null list is written
        // as -1.
        dest.writeTypedList(this.itemTaxes);
        dest.writeTypedList(this.itemOffers);
    }

    protected CartAddon(Parcel in) {
        this.cartItemId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalTax = (Double) in.readValue(Double.class.getClassLoader());
        this.totalDiscount = (Double) in.readValue(Double.class.getClassLoader());
        this.outletProductSkuId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.brandProductSkuId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.itemVariantName = in.readString();
        this.productSkuExternalId = in.readString();
        this.categoryId = in.readString();
        this.categoryName = in.readString();
        this.brandProductId = in.readString();
        this.itemName = in.readString();
        this.itemTotalPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.itemPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.itemQuantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.itemType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.offeredPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.itemAutoAdditionByOffer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The list is created before readList fills it, so a null addons list comes back as an
        // empty list. By contrast, null itemTaxes and itemOffers come back as null.
        this.addons = new ArrayList<CartAddon>();
        // CartAddon's loader lets readValue resolve the class name stored for each element and
        // call its CREATOR.
        in.readList(this.addons, CartAddon.class.getClassLoader());
        // The Taxes and Offer CREATORs rebuild the typed lists in the order they were written.
        this.itemTaxes = in.createTypedArrayList(Taxes.CREATOR);
        this.itemOffers = in.createTypedArrayList(Offer.CREATOR);
    }

    /**
     * Android uses this to rebuild a CartAddon, including each nested add-on that readList
     * creates.
     */
    public static final Parcelable.Creator<CartAddon> CREATOR = new Parcelable.Creator<CartAddon>() {
        @Override
        public CartAddon createFromParcel(Parcel source) {
            return new CartAddon(source);
        }

        @Override
        public CartAddon[] newArray(int size) {
            return new CartAddon[size];
        }
    };
}
