/*
 * Loads one event by the id in the launching intent and shows its date, venue, description, image
 * gallery and ticket types, with an FAQ fragment that reads the event back through getEvents. Each
 * ticket type reports count changes to onTicketsCountChange, which sums counts and totals across
 * all types into totalTickets and the summary panel. Book gathers the types with a positive count
 * and asks EventsManager to book them, then opens EventPaymentActivity with the returned booking
 * id. event stays null until the first load answer reaches show, and both onTicketsCountChange and
 * book read it.
 */
package teldevik.com.tap.events.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseAppAdapter;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.events.fragments.FAQEventsActivityFragment;
import teldevik.com.tap.events.manager.EventsManager;
import teldevik.com.tap.events.models.TotalTicketsModel;
import teldevik.com.tap.events.presenter.EventsModelPresenter;
import teldevik.com.tap.events.presenter.MyEventsPresentor;
import teldevik.com.tap.events.presenter.TicketsModelPresenter;

/**
 * An event: when and where, its gallery, its tickets to pick, and its FAQs. Book takes the picked
 * tickets to payment.
 */
public class EventDetailsActivity extends BaseActivity implements FAQEventsActivityFragment.FAQFragmentHelper, TicketsModelPresenter.TicketsCountChangeListener {

    /**
     * Intent extra key for the event id; a missing extra reads as 0.
     */
    public static final String EVENT_ID = "eventId";
    EventsModelPresenter event;
    /**
     * One model reused for the summary, overwritten on each recount.
     */
    final TotalTicketsModel totalTickets = new TotalTicketsModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        ((RecyclerView) findViewById(R.id.event_gallery)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) findViewById(R.id.event_tickets)).setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.book_button).setOnClickListener(v -> book());
        load();
    }

    void load() {
        try {
            // this::load gives the manager a way to run the whole load again.
            EventsManager.with(this).getEvent(getIntent().getIntExtra(EVENT_ID, 0), new ApiCallBack<EventsModelPresenter, CustomException>() {
                @Override
                public void onSuccess(EventsModelPresenter data) {
                    show(data);
                }

                @Override
                public void onError(CustomException error) {
                    Utils.toast(EventDetailsActivity.this, error.getMessage());
                }
            }, this::load);
        } catch (CustomException e) {
            // An exception thrown while starting the request is only logged; the user sees
            // nothing.
            MyLogger.debug(e.getMessage());
        }
    }

    void show(EventsModelPresenter data) {
        // Stored first, since the FAQ fragment added below reads the event through getEvents.
        event = data;
        setTitle(data.getEventName());
        ((TextView) findViewById(R.id.event_date)).setText(data.getEventDateDay(this));
        ((TextView) findViewById(R.id.event_venue)).setText(data.getVenue());
        ((TextView) findViewById(R.id.event_description)).setText(data.getDescription());
        ((RecyclerView) findViewById(R.id.event_gallery)).setAdapter(new BaseAppAdapter<>(data.getImages(), null));
        // Listeners are set before the list is shown, so every count change reaches this activity.
        for (TicketsModelPresenter ticket : data.getTicketTypes()) {
            ticket.setTicketsCountChangeListener(this);
        }
        ((RecyclerView) findViewById(R.id.event_tickets)).setAdapter(new BaseAppAdapter<>(data.getTicketTypes(), null));
        // replace, so a second show does not stack another FAQ fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.faq_container, new FAQEventsActivityFragment()).commit();
        // The argument is ignored; the recount with nothing picked hides the summary.
        onTicketsCountChange(0);
    }

    @Override
    public EventsModelPresenter getEvents() {
        return event;
    }

    @Override
    public void onTicketsCountChange(int count) {
        // Recomputed from every ticket type, not from the count passed. Types with cartAddCount 2
        // and 1 and getTotalCount 200 and 150 give 3 tickets and sum 350, and the summary shows.
        int tickets = 0;
        int sum = 0;
        for (TicketsModelPresenter ticket : event.getTicketTypes()) {
            tickets += ticket.cartAddCount;
            sum += ticket.getTotalCount();
        }
        totalTickets.setTotalSelectedTicketsCount(tickets);
        totalTickets.setTotalSelectedTicketsSum(sum);
        totalTickets.setShowSummary(tickets > 0);
        // Shown only when at least one ticket is picked.
        findViewById(R.id.ticket_summary).setVisibility(totalTickets.isShowSummary() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.summary_count)).setText(totalTickets.getTotalSelectedTicketsCountText());
        ((TextView) findViewById(R.id.summary_sum)).setText(getSharedPreferenceUtil().getCurrencySymbol() + totalTickets.getTotalSelectedTicketsSumText());
    }

    @Override
    public void onAlert(String message) {
        Utils.toast(this, message);
    }

    void book() {
        // Keyed by ticket type id; types with a count of 0 are left out, so with nothing picked an
        // empty map is still sent.
        Map<Integer, Integer> tickets = new HashMap<>();
        for (TicketsModelPresenter ticket : event.getTicketTypes()) {
            if (ticket.cartAddCount > 0) {
                tickets.put(ticket.getTicketTypeId(), ticket.cartAddCount);
            }
        }
        try {
            EventsManager.with(this).bookTickets(event.getEventId(), tickets, new ApiCallBack<MyEventsPresentor, CustomException>() {
                @Override
                public void onSuccess(MyEventsPresentor data) {
                    // Payment runs against the booking the server returned, identified by its id
                    // alone.
                    startMyActivity(new Intent(EventDetailsActivity.this, EventPaymentActivity.class).putExtra(EventPaymentActivity.BOOKING_ID, data.getBookingId()));
                }

                @Override
                public void onError(CustomException error) {
                    Utils.toast(EventDetailsActivity.this, error.getMessage());
                }
            });
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }
}
