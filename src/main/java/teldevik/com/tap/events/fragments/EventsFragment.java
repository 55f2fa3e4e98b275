/*
 * Two tabs, events on sale and the user's bookings, share one list and one message text. Each
 * resume or tab switch calls load, which clears both and asks EventsManager for the selected tab's
 * data; the callback built by show drops any answer for a tab no longer selected. Tapping an event
 * opens EventDetailsActivity; tapping a booking asks for confirmation, cancels it, and opens
 * EventPaymentActivity for the returned booking, which shows the outcome of its status.
 */
package teldevik.com.tap.events.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseAppAdapter;
import teldevik.com.tap.commons.BaseFragment;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.OnListFragmentInteractionListener;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.events.activities.EventDetailsActivity;
import teldevik.com.tap.events.activities.EventPaymentActivity;
import teldevik.com.tap.events.manager.EventsManager;
import teldevik.com.tap.events.presenter.EventsModelPresenter;
import teldevik.com.tap.events.presenter.MyEventsPresentor;

/**
 * The events module's screen: the events on sale, and the user's bookings, which can be cancelled.
 */
public class EventsFragment extends BaseFragment implements OnListFragmentInteractionListener<EventsModelPresenter>, TabLayout.OnTabSelectedListener {

    TabLayout tabs;
    TextView message;
    RecyclerView list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, container, false);
        tabs = view.findViewById(R.id.events_tabs);
        message = view.findViewById(R.id.events_message);
        list = view.findViewById(R.id.events_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tab positions 0 and 1; load treats 0 as the events on sale and any other position as
        // bookings.
        tabs.addTab(tabs.newTab().setText(R.string.events_tab_all));
        tabs.addTab(tabs.newTab().setText(R.string.events_tab_mine));
        // Registered after adding the tabs, so the first tab's selection does not call load;
        // onResume does the first load.
        tabs.addOnTabSelectedListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    void load() {
        // Cleared first so the previous tab's list or message is not shown while waiting.
        list.setAdapter(null);
        message.setText(null);
        try {
            EventsManager manager = EventsManager.with((BaseActivity) getActivity());
            if (tabs.getSelectedTabPosition() == 0) {
                // An empty-message id of 0 shows nothing when no events are on sale.
                manager.getEvents(show(new BaseActionHandler<>(this), 0), this::load);
            } else {
                // Booking taps go to confirmCancel rather than onListFragmentInteraction.
                manager.getMyEvents(show(new BaseActionHandler<>(this::confirmCancel), R.string.events_no_bookings), this::load);
            }
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    /**
     * Shows the answer of the tab selected now, and no later one's.
     */
    private <T extends ViewModel> ApiCallBack<List<T>, CustomException> show(final BaseActionHandler<T> handler, final int emptyMessage) {
        // Captured when the request starts. If tab 0 is requested and the user switches to tab 1
        // before it answers, the answer carries 0, differs from 1 and is dropped.
        final int tab = tabs.getSelectedTabPosition();
        return new ApiCallBack<List<T>, CustomException>() {
            @Override
            public void onSuccess(List<T> data) {
                if (tab != tabs.getSelectedTabPosition()) {
                    return;
                }
                list.setAdapter(new BaseAppAdapter<>(data, handler));
                // An id of 0 means no empty message is shown.
                if (data.isEmpty() && emptyMessage != 0) {
                    message.setText(emptyMessage);
                }
            }

            @Override
            public void onError(CustomException error) {
                // An error is shown only if its tab is still the selected one.
                if (tab == tabs.getSelectedTabPosition()) {
                    message.setText(error.getMessage());
                }
            }
        };
    }

    @Override
    public void onListFragmentInteraction(EventsModelPresenter item) {
        // Opens the event's details by its id.
        startActivity(new Intent(getActivity(), EventDetailsActivity.class).putExtra(EventDetailsActivity.EVENT_ID, item.getEventId()));
    }

    void confirmCancel(final MyEventsPresentor booking) {
        // The negative button has no action, so it only closes the dialog.
        new AlertDialog.Builder(getActivity()).setMessage(R.string.events_cancel_question)
                .setPositiveButton(R.string.events_cancel_booking, (dialog, which) -> cancel(booking))
                .setNegativeButton(R.string.events_keep_booking, null).show();
    }

    void cancel(MyEventsPresentor booking) {
        try {
            EventsManager.with((BaseActivity) getActivity()).cancelBooking(booking.getBookingId(), new ApiCallBack<MyEventsPresentor, CustomException>() {
                @Override
                public void onSuccess(MyEventsPresentor data) {
                    // Opens the payment screen for the booking the server returned after
                    // cancelling.
                    startActivity(new Intent(getActivity(), EventPaymentActivity.class).putExtra(EventPaymentActivity.BOOKING_ID, data.getBookingId()));
                }

                @Override
                public void onError(CustomException error) {
                    Utils.toast(getContext(), error.getMessage());
                }
            });
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only a real tab change reloads; reselecting the current tab does nothing.
        load();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
