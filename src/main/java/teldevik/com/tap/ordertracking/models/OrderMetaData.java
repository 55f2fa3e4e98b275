/*
 * Holds one order's data as read from or written to JSON by Gson, with each field tied to its JSON
 * key by @SerializedName. Most fields are boxed types or lists that stay null when the key is
 * absent, while the three int loyalty fields default to 0. Accessors return and store field values
 * directly. isPreorder and the four loyalty fields have getters only, so code can read them but
 * never set them.
 */
package teldevik.com.tap.ordertracking.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.models.menumodels.Offer;
import teldevik.com.tap.orderonline.models.menumodels.Taxes;

public class OrderMetaData {

    @Expose
    @SerializedName("billNumber")
    private String billNumber;
    @Expose
    @SerializedName("brandId")
    private String brandId;
    /**
     * Boxed Integer, so a missing key gives null rather than 0, unlike the loyalty ints.
     */
    @Expose
    @SerializedName("creationChannelId")
    private Integer creationChannelId;
    @Expose
    @SerializedName("creationChannelVersion")
    private String creationChannelVersion;
    /**
     * Boxed Long, so it is null when the key is missing rather than 0.
     */
    @Expose
    @SerializedName("clientCreationTime")
    private Long clientCreationTime;
    @Expose
    @SerializedName("clientUpdationTime")
    private Long clientUpdationTime;
    @SerializedName("loyaltyPoints")
    private int loyaltyPoints;
    @Expose
    @SerializedName("preparationTime")
    private Integer preparationTime;
    /**
     * The field is named offers but is bound to the singular JSON key offer, and it holds one
     * Offer object.
     */
    @Expose
    @SerializedName("offer")
    private Offer offers;
    @Expose
    @SerializedName("deliveryTime")
    private Integer deliveryTime;
    @Expose
    @SerializedName("ltOrderId")
    private String ltOrderId;
    @Expose
    @SerializedName("orderComment")
    private String orderComment;
    @Expose
    @SerializedName("orderTypeId")
    private Integer orderTypeId;
    @Expose
    @SerializedName("outletId")
    private String outletId;
    @Expose
    @SerializedName("preorderEndTime")
    private Long preorderEndTime;
    @Expose
    @SerializedName("preorderStartTime")
    private Long preorderStartTime;
    /**
     * subtotal, payableAmount, totalDiscount and totalAdditionalCharges are Double, so they carry
     * binary floating-point rounding and are null when absent.
     */
    @Expose
    @SerializedName("subtotal")
    private Double subtotal;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds. Under default settings a
     * number arrives as a Double, a string as a String and an object as a map, so callers must
     * check the type before use.
     */
    @Expose
    @SerializedName("total")
    private Object total;
    @Expose
    @SerializedName("payableAmount")
    private Double payableAmount;
    @Expose
    @SerializedName("totalDiscount")
    private Double totalDiscount;
    @Expose
    @SerializedName("totalAdditionalCharges")
    private Double totalAdditionalCharges;
    @SerializedName("loyaltyEnabled")
    private int loyaltyEnabled;
    /**
     * currentState is a plain String; no set of allowed values is checked here.
     */
    @Expose
    @SerializedName("currentState")
    private String currentState;
    @Expose
    @SerializedName("orderCustomer")
    private OrderCustomer orderCustomer;
    /**
     * Object-typed like total and orderMeta, so callers need the same type checks.
     */
    @Expose
    @SerializedName("dineInInfo")
    private Object dineInInfo;
    /**
     * The explicit null initializers match the default. A list stays null, not empty, when the
     * JSON omits it, so callers must null-check before iterating.
     */
    @Expose
    @SerializedName("orderItems")
    private java.util.List<CartItem> orderItems = null;
    @Expose
    @SerializedName("orderPayments")
    private java.util.List<OrderPayment> orderPayments = null;
    @Expose
    @SerializedName("orderMeta")
    private Object orderMeta;
    @Expose
    @SerializedName("orderStates")
    private java.util.List<OrderState> orderStates = null;
    @Expose
    @SerializedName("taxes")
    private java.util.List<Taxes> taxes = null;
    /**
     * isPreorder and preorder are bound to two different JSON keys and are filled independently,
     * so a payload may set either, both or neither.
     */
    @Expose
    @SerializedName("isPreorder")
    private Boolean isPreorder;
    @Expose
    @SerializedName("preorder")
    private Boolean preorder;
    @Expose
    @SerializedName("taxExempted")
    private Boolean taxExempted;
    @SerializedName("earnedLoyaltyPoints")
    private int earnedLoyaltyPoints;
    /**
     * BigDecimal keeps the JSON decimal without binary rounding, unlike the Double amount fields
     * above; it is null when missing.
     */
    @SerializedName("loyaltyAmount")
    private BigDecimal loyaltyAmount;


    /**
     * Getter only: this class gives no way to set loyaltyAmount except through deserialization.
     */
    public BigDecimal getLoyaltyAmount() {
        return loyaltyAmount;
    }

    public int getLoyaltyEnabled() {
        return loyaltyEnabled;
    }

    public int getEarnedLoyaltyPoints() {
        return earnedLoyaltyPoints;
    }

    public int getLoyaltyPoints() {
        return loyaltyPoints;
    }

    /**
     * Reads the isPreorder key; getPreorder reads the separate preorder key.
     */
    public Boolean getIsPreorder() {
        return isPreorder;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public Integer getCreationChannelId() {
        return creationChannelId;
    }

    public void setCreationChannelId(Integer creationChannelId) {
        this.creationChannelId = creationChannelId;
    }

    public String getCreationChannelVersion() {
        return creationChannelVersion;
    }

    public void setCreationChannelVersion(String creationChannelVersion) {
        this.creationChannelVersion = creationChannelVersion;
    }

    public Long getClientCreationTime() {
        return clientCreationTime;
    }

    public void setClientCreationTime(Long clientCreationTime) {
        this.clientCreationTime = clientCreationTime;
    }

    public Long getClientUpdationTime() {
        return clientUpdationTime;
    }

    public void setClientUpdationTime(Long clientUpdationTime) {
        this.clientUpdationTime = clientUpdationTime;
    }

    public Integer getPreparationTime() {
        return preparationTime;
    }

    public void setPreparationTime(Integer preparationTime) {
        this.preparationTime = preparationTime;
    }

    public void setOffers(Offer offers) {
        this.offers = offers;
    }

    public Offer getOffers() {
        return offers;
    }

    public Integer getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Integer deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getLtOrderId() {
        return ltOrderId;
    }

    public void setLtOrderId(String ltOrderId) {
        this.ltOrderId = ltOrderId;
    }

    public String getOrderComment() {
        return orderComment;
    }

    public void setOrderComment(String orderComment) {
        this.orderComment = orderComment;
    }

    public Integer getOrderTypeId() {
        return orderTypeId;
    }

    public void setOrderTypeId(Integer orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public String getOutletId() {
        return outletId;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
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

    public Double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(Double subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Returns the raw Object described at the field; no conversion to a number is done.
     */
    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public Double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(Double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public Double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(Double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public Double getTotalAdditionalCharges() {
        return totalAdditionalCharges;
    }

    public void setTotalAdditionalCharges(Double totalAdditionalCharges) {
        this.totalAdditionalCharges = totalAdditionalCharges;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public OrderCustomer getOrderCustomer() {
        return orderCustomer;
    }

    public void setOrderCustomer(OrderCustomer orderCustomer) {
        this.orderCustomer = orderCustomer;
    }

    public Object getDineInInfo() {
        return dineInInfo;
    }

    public void setDineInInfo(Object dineInInfo) {
        this.dineInInfo = dineInInfo;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public java.util.List<CartItem> getOrderItems() {
        return orderItems;
    }

    /**
     * Stores the caller's list reference without copying.
     */
    public void setOrderItems(java.util.List<CartItem> orderItems) {
        this.orderItems = orderItems;
    }

    public Object getOrderMeta() {
        return orderMeta;
    }

    public void setOrderMeta(Object orderMeta) {
        this.orderMeta = orderMeta;
    }

    public java.util.List<OrderPayment> getOrderPayments() {
        return orderPayments;
    }

    public void setOrderPayments(java.util.List<OrderPayment> orderPayments) {
        this.orderPayments = orderPayments;
    }

    public java.util.List<Taxes> getTaxes() {
        return taxes;
    }

    public void setTaxes(java.util.List<Taxes> taxes) {
        this.taxes = taxes;
    }

    public java.util.List<OrderState> getOrderStates() {
        return orderStates;
    }

    public void setOrderStates(java.util.List<OrderState> orderStates) {
        this.orderStates = orderStates;
    }

    public Boolean getPreorder() {
        return preorder;
    }

    public void setPreorder(Boolean preorder) {
        this.preorder = preorder;
    }

    /**
     * Boxed Boolean, so it has three states: true, false, or null when absent. Unboxing a null
     * into a boolean throws NullPointerException.
     */
    public Boolean getTaxExempted() {
        return taxExempted;
    }

    public void setTaxExempted(Boolean taxExempted) {
        this.taxExempted = taxExempted;
    }
}
