/*
 * Gson-filled booking record whose eventDetails is a nested EventsModel and userDetails a nested
 * UserDetails; the getters return the fields unchanged.
 */
package teldevik.com.tap.events.models;

import com.google.gson.annotations.SerializedName;

import teldevik.com.tap.commons.Model;

/**
 * A booking of the user: its event, how many tickets, what they cost, whom for, and its status.
 */
public class MyEventsModel extends Model {

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_BOOKED = 2;
    public static final int STATUS_CANCELLED = 5;

    @SerializedName("bookingId")
    int bookingId;
    /**
     * Holds one of the codes above, such as 5 for a cancelled booking.
     */
    @SerializedName("status")
    int status;
    /**
     * Boxed so it is null when the JSON has no noOfTickets, while the int fields fall back to 0.
     */
    @SerializedName("noOfTickets")
    Integer noOfTickets;
    @SerializedName("totalAmount")
    int totalAmount;
    @SerializedName("eventDetails")
    EventsModel eventDetails;
    @SerializedName("userDetails")
    UserDetails userDetails;

    public int getBookingId() {
        return bookingId;
    }

    public int getStatus() {
        return status;
    }

    public Integer getNoOfTickets() {
        return noOfTickets;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public EventsModel getEventDetails() {
        return eventDetails;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }
}
