/*
 * Holds the order being built, serialized by Gson under the annotated keys. The constructor fixes
 * the service, outlet, locality and pre-order flag, which have getters but no setters. City,
 * suggested locations, slot, minimum amount and cart are filled in afterwards through setters.
 */
package teldevik.com.tap.orderonline.models.menumodels;

import com.google.gson.annotations.SerializedName;

import teldevik.com.tap.orderonline.models.PreOrderSlot;

/**
 * The order being made: the service (1 pickup, 2 delivery), the outlet and locality, now or for a
 * pre-order slot, and later its cart.
 */
public class OrderDetails {

    @SerializedName("serviceId")
    int serviceId;
    /**
     * outletId and locationId are Integer, so each can be absent (null) rather than 0, and the
     * constructor accepts null for either.
     */
    @SerializedName("outletId")
    Integer outletId;
    @SerializedName("locationId")
    Integer locationId;
    /**
     * preOrder comes in through the constructor, while the slot it refers to is set later with
     * setPreOrderSlot, so the slot can be null while the flag is true.
     */
    @SerializedName("preOrder")
    boolean preOrder;
    @SerializedName("city")
    String city;
    @SerializedName("suggestedLocations")
    String suggestedLocations;
    @SerializedName("preOrderSlot")
    PreOrderSlot preOrderSlot;
    /**
     * A primitive double, so it reads 0 until it is set or parsed.
     */
    @SerializedName("minimumAmount")
    double minimumAmount;
    @SerializedName("cart")
    Cart cart;

    public OrderDetails(int serviceId, Integer outletId, Integer locationId, boolean preOrder) {
        this.serviceId = serviceId;
        this.outletId = outletId;
        this.locationId = locationId;
        this.preOrder = preOrder;
    }

    public int getServiceId() {
        return serviceId;
    }

    public Integer getOutletId() {
        return outletId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSuggestedLocations(String suggestedLocations) {
        this.suggestedLocations = suggestedLocations;
    }

    public void setPreOrderSlot(PreOrderSlot preOrderSlot) {
        this.preOrderSlot = preOrderSlot;
    }

    public double getMinimumAmount() {
        return minimumAmount;
    }

    public void setMinimumAmount(double minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }
}
