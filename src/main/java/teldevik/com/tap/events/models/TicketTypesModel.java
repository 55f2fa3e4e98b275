package teldevik.com.tap.events.models;

import com.google.gson.annotations.SerializedName;

import teldevik.com.tap.commons.Model;

/**
 * A kind of ticket of an event, its price and how many are left (-1 when there is no limit).
 */
public class TicketTypesModel extends Model {

    @SerializedName("ticketTypeId")
    int ticketTypeId;
    @SerializedName("ticketName")
    String ticketName;
    /**
     * A double, so sums of prices can carry floating-point rounding error.
     */
    @SerializedName("basePrice")
    double basePrice;
    /**
     * -1 means unlimited. Check for it before treating this value as a cap.
     */
    @SerializedName("ticketsLeft")
    int ticketsLeft;

    public int getTicketTypeId() {
        return ticketTypeId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public int getTicketsLeft() {
        return ticketsLeft;
    }
}
