/*
 * Loads a booking by the id in the launching intent. A cancelled or booked one goes straight to
 * the outcome fragment; otherwise the summary shows and the payment vendors are fetched, arriving
 * in onPaymentVendorsAvailableSuccess and listed with this activity as tap handler. Picking a mode
 * flags it as selected; Pay either confirms at once or goes through PaymentGateway first and
 * confirms only when paid. Every outcome passes through showOutcome, which stores status and
 * message for EventsPaymentCompleteFailedFragment to read through the getters, and retryPayment
 * lets that fragment run pay again.
 */
package teldevik.com.tap.events.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import paymentgateway.PaymentGateway;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseAppAdapter;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.OnListFragmentInteractionListener;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.events.fragments.EventsPaymentCompleteFailedFragment;
import teldevik.com.tap.events.manager.EventsManager;
import teldevik.com.tap.events.models.MyEventsModel;
import teldevik.com.tap.events.presenter.MyEventsPresentor;
import teldevik.com.tap.events.presenter.PaymentModesPresenter;

/**
 * A booking: while it waits for payment, the ways to pay it and Pay; then its outcome, which a
 * paid or cancelled booking shows at once.
 */
public class EventPaymentActivity extends BaseActivity implements PaymentModesPresenter.PaymentVendorsAvailableCallbackInterface,
        OnListFragmentInteractionListener<PaymentModesPresenter>, EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper {

    public static final String BOOKING_ID = "bookingId";
    /**
     * Replaced by the server's answer after a successful confirm, so the outcome fragment reads
     * the updated booking.
     */
    MyEventsPresentor booking;
    ArrayList<PaymentModesPresenter> paymentModes;
    PaymentModesPresenter selected;
    /**
     * Set by showOutcome before the fragment is created; the fragment reads these two through
     * getPaymentStatus and getErrorMessage.
     */
    int paymentStatus;
    String errorMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_payment);
        ((RecyclerView) findViewById(R.id.payment_modes)).setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.pay_button).setOnClickListener(v -> pay());
        load();
    }

    void load() {
        try {
            EventsManager.with(this).getBooking(getIntent().getIntExtra(BOOKING_ID, 0), new ApiCallBack<MyEventsPresentor, CustomException>() {
                @Override
                public void onSuccess(MyEventsPresentor data) {
                    show(data);
                }

                @Override
                public void onError(CustomException error) {
                    Utils.toast(EventPaymentActivity.this, error.getMessage());
                }
            }, this::load);
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    void show(MyEventsPresentor data) {
        booking = data;
        // Only a booking neither cancelled nor booked reaches the payment panel.
        if (data.getStatus() == MyEventsModel.STATUS_CANCELLED) {
            showOutcome(EventsPaymentCompleteFailedFragment.CANCELLED, null);
        } else if (data.getStatus() == MyEventsModel.STATUS_BOOKED) {
            showOutcome(EventsPaymentCompleteFailedFragment.COMPLETE, null);
        } else {
            setTitle(data.getEventDetails().getEventName());
            ((TextView) findViewById(R.id.payment_summary)).setText(getString(R.string.events_payment_summary,
                    data.getNoOfTickets(), getSharedPreferenceUtil().getCurrencySymbol() + data.getTotalAmount()));
            try {
                // This activity is the callback; the list arrives in
                // onPaymentVendorsAvailableSuccess or the failure in
                // onPaymentVendorsAvailableError.
                EventsManager.with(this).getPaymentVendors(data.getBookingId(), this);
            } catch (CustomException e) {
                MyLogger.debug(e.getMessage());
            }
        }
    }

    @Override
    public void onPaymentVendorsAvailableSuccess(ArrayList<PaymentModesPresenter> paymentModesArrayList) {
        paymentModes = paymentModesArrayList;
        ((RecyclerView) findViewById(R.id.payment_modes)).setAdapter(new BaseAppAdapter<>(paymentModes, new BaseActionHandler<>(this)));
    }

    @Override
    public void onPaymentVendorsAvailableError(Exception e) {
        Utils.toast(this, e.getMessage());
    }

    @Override
    public void onListFragmentInteraction(PaymentModesPresenter item) {
        // Compares by identity, so only the tapped mode is flagged and every other one is cleared.
        for (PaymentModesPresenter mode : paymentModes) {
            mode.setPaymentGatewaySelected(mode == item);
        }
        selected = item;
    }

    /**
     * A free event or cash needs no gateway; an online gateway must answer paid first.
     */
    void pay() {
        // Without a picked mode, only a prompt is shown.
        if (selected == null) {
            Utils.toast(this, R.string.events_choose_payment);
        } else if (selected.getId() == PaymentModesPresenter.FREE_EVENT || selected.getId() == PaymentModesPresenter.COD_ID) {
            confirm(null);
        } else {
            // The gateway gets the mode's display name, a "booking <id>" description and the
            // booking total, and answers with a transaction id and whether it was paid.
            PaymentGateway.pay(selected.getDisplayName(), "booking " + booking.getBookingId(), booking.getTotalAmount(), (transactionId, paid) -> {
                if (paid) {
                    confirm(transactionId);
                } else {
                    // An unpaid gateway answer shows the failed outcome with no message, and no
                    // confirm request is sent.
                    showOutcome(EventsPaymentCompleteFailedFragment.FAILED, null);
                }
            });
        }
    }

    void confirm(String transactionId) {
        try {
            EventsManager.with(this).payBooking(booking.getBookingId(), selected.getId(), transactionId, new ApiCallBack<MyEventsPresentor, CustomException>() {
                @Override
                public void onSuccess(MyEventsPresentor data) {
                    booking = data;
                    // booking is replaced before the fragment is shown, so it reads the confirmed
                    // booking.
                    showOutcome(EventsPaymentCompleteFailedFragment.COMPLETE, null);
                }

                @Override
                public void onError(CustomException error) {
                    // The server's error text is passed on for the failed outcome to show.
                    showOutcome(EventsPaymentCompleteFailedFragment.FAILED, error.getMessage());
                }
            });
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    void showOutcome(int status, String message) {
        // Stored before the fragment is created so its getters return the new values.
        paymentStatus = status;
        errorMessage = message;
        findViewById(R.id.payment_panel).setVisibility(View.GONE);
        // replace, so repeated outcomes show one fragment rather than stacking.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new EventsPaymentCompleteFailedFragment()).commit();
    }

    @Override
    public int getPaymentStatus() {
        return paymentStatus;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public MyEventsPresentor getBooking() {
        return booking;
    }

    @Override
    public void retryPayment() {
        // Runs pay with the mode picked before: free or cash confirms at once, an online mode
        // reopens the gateway.
        pay();
    }
}
