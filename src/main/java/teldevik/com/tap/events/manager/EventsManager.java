/*
 * Wraps each events and bookings request in one BaseManager.call, giving the HTTP method, a path
 * relative to the API, an optional body map, the type to parse the reply into, the callback and a
 * retry handler. with() makes a fresh instance for the given activity each time, so no state is
 * shared between calls. Only the GET requests for the events list, one event, the bookings list
 * and one booking take a retry handler; booking, paying, cancelling and the payment modes pass
 * null.
 */
package teldevik.com.tap.events.manager;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseManager;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.events.presenter.EventsModelPresenter;
import teldevik.com.tap.events.presenter.MyEventsPresentor;
import teldevik.com.tap.events.presenter.PaymentModesPresenter;

/**
 * The events calls: the events and one event, the user's bookings, booking tickets, the ways to
 * pay a booking, paying it and cancelling it.
 */
public class EventsManager extends BaseManager {

    private EventsManager(BaseActivity activity) {
        super(activity);
    }

    public static EventsManager with(BaseActivity activity) {
        return new EventsManager(activity);
    }

    public void getEvents(ApiCallBack<List<EventsModelPresenter>, CustomException> callBack,
                          RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        // The anonymous TypeToken subclass keeps the generic List element type that a plain
        // List.class would lose, so Gson can build EventsModelPresenter items.
        call("GET", "events", null, new TypeToken<List<EventsModelPresenter>>() {
        }.getType(), callBack, retryHandler);
    }

    public void getEvent(int eventId, ApiCallBack<EventsModelPresenter, CustomException> callBack,
                         RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        // The id is appended as text, for example eventId 42 gives "events/42".
        call("GET", "events/" + eventId, null, EventsModelPresenter.class, callBack, retryHandler);
    }

    public void getMyEvents(ApiCallBack<List<MyEventsPresentor>, CustomException> callBack,
                            RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        call("GET", "bookings", null, new TypeToken<List<MyEventsPresentor>>() {
        }.getType(), callBack, retryHandler);
    }

    /**
     * Books the tickets (ticket type id to count) of an event; the booking then waits for payment.
     */
    public void bookTickets(int eventId, Map<Integer, Integer> tickets,
                            ApiCallBack<MyEventsPresentor, CustomException> callBack) throws CustomException {
        // The body has two keys, eventId and the ticket-type-to-count map, for example {eventId:
        // 42, tickets: {5: 2}} for two tickets of type 5.
        Map<String, Object> body = new HashMap<>();
        body.put("eventId", eventId);
        body.put("tickets", tickets);
        call("POST", "bookings", body, MyEventsPresentor.class, callBack, null);
    }

    public void getBooking(int bookingId, ApiCallBack<MyEventsPresentor, CustomException> callBack,
                           RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        call("GET", "bookings/" + bookingId, null, MyEventsPresentor.class, callBack, retryHandler);
    }

    public void getPaymentVendors(int bookingId, final PaymentModesPresenter.PaymentVendorsAvailableCallbackInterface callback) throws CustomException {
        // The ApiCallBack below only forwards: a parsed list goes to
        // onPaymentVendorsAvailableSuccess, an error to onPaymentVendorsAvailableError.
        call("GET", "bookings/" + bookingId + "/paymentModes", null, new TypeToken<ArrayList<PaymentModesPresenter>>() {
        }.getType(), new ApiCallBack<ArrayList<PaymentModesPresenter>, CustomException>() {
            @Override
            public void onSuccess(ArrayList<PaymentModesPresenter> data) {
                callback.onPaymentVendorsAvailableSuccess(data);
            }

            @Override
            public void onError(CustomException error) {
                callback.onPaymentVendorsAvailableError(error);
            }
        }, null);
    }

    /**
     * Pays a booking with a payment mode; an online one names the gateway's transaction.
     */
    public void payBooking(int bookingId, int paymentModeId, String transactionId,
                           ApiCallBack<MyEventsPresentor, CustomException> callBack) throws CustomException {
        Map<String, Object> body = new HashMap<>();
        body.put("paymentModeId", paymentModeId);
        body.put("transactionId", transactionId);
        // For bookingId 7 the path is "bookings/7/pay", with paymentModeId and transactionId in
        // the body.
        call("POST", "bookings/" + bookingId + "/pay", body, MyEventsPresentor.class, callBack, null);
    }

    public void cancelBooking(int bookingId, ApiCallBack<MyEventsPresentor, CustomException> callBack) throws CustomException {
        // Cancelling sends no body; the reply is parsed as a MyEventsPresentor.
        call("POST", "bookings/" + bookingId + "/cancel", null, MyEventsPresentor.class, callBack, null);
    }
}
