/*
 * Gson fills this event from the server's JSON keys named in each @SerializedName. The getters
 * only return the fields, except getEventDateDay, which formats eventDate with Android's DateUtils
 * for display. Fields absent from the JSON keep Java defaults: 0, false or null.
 */
package teldevik.com.tap.events.models;

import android.content.Context;
import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import teldevik.com.tap.commons.Model;
import teldevik.com.tap.events.presenter.EventGalleryPresenter;
import teldevik.com.tap.events.presenter.FAQPresentor;
import teldevik.com.tap.events.presenter.TicketsModelPresenter;

/**
 * An event: when and where, its tickets, FAQs and gallery. diff is the number of tickets still on
 * sale (-1 without a limit); errorMessage says why it can't be booked, or is empty.
 */
public class EventsModel extends Model {

    @SerializedName("eventId")
    int eventId;
    @SerializedName("eventName")
    String eventName;
    /**
     * Milliseconds since the epoch, the unit DateUtils.formatDateTime expects.
     */
    @SerializedName("eventDate")
    long eventDate;
    @SerializedName("venue")
    String venue;
    @SerializedName("description")
    String description;
    @SerializedName("diff")
    int diff;
    @SerializedName("errorMessage")
    String errorMessage;
    /**
     * Read through canCancelEvent rather than a get or is getter.
     */
    @SerializedName("canCancel")
    boolean canCancel;
    @SerializedName("ticketTypes")
    List<TicketsModelPresenter> ticketTypes;
    @SerializedName("faqs")
    List<FAQPresentor> faqsObject;
    @SerializedName("images")
    List<EventGalleryPresenter> images;

    public int getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getVenue() {
        return venue;
    }

    public String getDescription() {
        return description;
    }

    public int getDiff() {
        return diff;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean canCancelEvent() {
        return canCancel;
    }

    public List<TicketsModelPresenter> getTicketTypes() {
        return ticketTypes;
    }

    public List<FAQPresentor> getFaqsObject() {
        return faqsObject;
    }

    public List<EventGalleryPresenter> getImages() {
        return images;
    }

    /**
     * The day of the event, for example "Sat, Jul 12, 2031".
     */
    public String getEventDateDay(Context context) {
        // The flags add the weekday and year to the date and abbreviate names; the exact order and
        // words follow the device's locale and time zone.
        return DateUtils.formatDateTime(context, eventDate, DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
    }
}
