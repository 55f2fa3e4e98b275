/*
 * Shows the result of a booking payment and routes its buttons. The host activity supplies,
 * through EventsPaymentCompleteHelper, the status (COMPLETE, CANCELLED or FAILED), the server's
 * error message and the booking. onCreateView binds the booking, a ticket summary built from its
 * count and total, and its user details into the layout. Retry is decided once, when the view is
 * made: only a FAILED status with a null or empty message makes the first button call
 * retryPayment, and every other case sends the user home.
 */
package teldevik.com.tap.events.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import teldevik.com.tap.commons.BaseFragment;
import teldevik.com.tap.databinding.FragmentEventsPaymentStatusBinding;
import teldevik.com.tap.events.models.TotalTicketsModel;
import teldevik.com.tap.events.presenter.MyEventsPresentor;
import teldevik.com.tap.orderonline.activities.HomeActivity;

/**
 * The outcome of a booking: complete with its tickets and user, cancelled, or failed. A failed
 * payment with no message from the server offers Retry beside Back to home.
 */
public class EventsPaymentCompleteFailedFragment extends BaseFragment {

    public static final int COMPLETE = 1;
    public static final int CANCELLED = 2;
    public static final int FAILED = 3;

    /**
     * The screen the outcome is shown in: the outcome, its booking, and trying the payment again.
     */
    public interface EventsPaymentCompleteHelper {
        int getPaymentStatus();

        String getErrorMessage();

        MyEventsPresentor getBooking();

        void retryPayment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity must implement EventsPaymentCompleteHelper; any other host fails here
        // with a ClassCastException.
        final EventsPaymentCompleteHelper helper = (EventsPaymentCompleteHelper) getActivity();
        FragmentEventsPaymentStatusBinding binding = FragmentEventsPaymentStatusBinding.inflate(inflater, container, false);
        MyEventsPresentor booking = helper.getBooking();
        TotalTicketsModel tickets = new TotalTicketsModel();
        tickets.setTotalSelectedTicketsCount(booking.getNoOfTickets());
        tickets.setTotalSelectedTicketsSum(booking.getTotalAmount());
        binding.setPaymentCompleteFailedHelper(helper);
        binding.setMyEventsModel(booking);
        binding.setTotalTickets(tickets);
        binding.setUserDetailsModel(booking.getUserDetails());
        // Example: status 3 with a null or "" message gives true; status 3 with a message, or
        // status 1 or 2, gives false.
        final boolean retry = helper.getPaymentStatus() == FAILED && TextUtils.isEmpty(helper.getErrorMessage());
        binding.backtToHome.setOnClickListener(v -> {
            if (retry) {
                helper.retryPayment();
            } else {
                backToHome();
            }
        });
        binding.backToHome.setOnClickListener(v -> backToHome());
        return binding.getRoot();
    }

    void backToHome() {
        // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task and drops the
        // activities above it; finish then closes this host too.
        startActivity(new Intent(getActivity(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        getActivity().finish();
    }
}
