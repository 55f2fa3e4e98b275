/*
 * Runs the events module inside HomeActivity against the local AppServer. Before each test the
 * container is swapped to the events screen, and after each one the gateway's paid flag is reset.
 * Helpers scroll lists to find a row showing given texts, take the next started activity and tap
 * buttons several times. The flows run from listing to event details, ticket counts, payment and
 * its outcome, plus the My bookings tab.
 */
package teldevik.com.tap.events;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import paymentgateway.PaymentGateway;
import teldevik.com.tap.AppTest;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseBottomNavigationViewActivity;
import teldevik.com.tap.commons.CustomBottomSheetDialogFragment;
import teldevik.com.tap.events.activities.EventDetailsActivity;
import teldevik.com.tap.events.activities.EventPaymentActivity;
import teldevik.com.tap.orderonline.activities.HomeActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventsTest extends AppTest {

    private HomeActivity home;

    /**
     * The launcher with the events module's screen in its container.
     */
    @Before
    public void openEvents() {
        // Waits for the launcher's first fragment so the swap below replaces it rather than racing
        // it.
        home = Robolectric.setupActivity(HomeActivity.class);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        // commitNow applies the swap at once, so the events list can be looked up right after.
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, BaseBottomNavigationViewActivity.getFragment(BaseBottomNavigationViewActivity.MODULE_EVENTS)).commitNow();
    }

    @After
    public void unpaid() {
        // PaymentGateway's paid flag is static; resetting it keeps a test that pays from making
        // the next one succeed.
        PaymentGateway.setPaidForTests(false);
    }

    private static View row(Activity activity, int list, String... wanted) {
        RecyclerView recycler = activity.findViewById(list);
        // Waits until some row shows every wanted text, since the list fills after the server
        // answers.
        waitFor(() -> find(recycler, wanted) != null);
        return find(recycler, wanted);
    }

    /**
     * The row showing all the texts, scrolled to as a user would.
     */
    private static View find(RecyclerView recycler, String... wanted) {
        // Scrolls to each position in turn, because a RecyclerView binds only the rows on screen.
        // Returns null when there is no adapter or no match.
        for (int position = 0; recycler.getAdapter() != null && position < recycler.getAdapter().getItemCount(); position++) {
            recycler.scrollToPosition(position);
            shadowOf(getMainLooper()).idle();
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            // Every wanted text must appear in the row, in any order.
            if (holder != null && texts(holder.itemView).containsAll(Arrays.asList(wanted))) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek waits without taking the intent, then get takes it, so the wait doesn't consume the
        // screen.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private EventDetailsActivity openEvent(String name) {
        row(home, R.id.events_list, name).performClick();
        return next(home, EventDetailsActivity.class);
    }

    /**
     * Clicks count times, then runs the main looper once so all the clicks take effect.
     */
    private static void tap(View row, int id, int times) {
        for (int i = 0; i < times; i++) {
            row.findViewById(id).performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> screen(Activity activity) {
        shadowOf(getMainLooper()).idle();
        return texts(activity.getWindow().getDecorView());
    }

    private static int color(View view) {
        // Fails with ClassCastException if the background is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private void myBookings() {
        TabLayout tabs = home.findViewById(R.id.events_tabs);
        // Picking tab 0 first makes tab 1 a change of selection even when it was already selected.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
    }

    @Test
    public void eventsThatCantBeBookedShowWhyInTheCancelColourEvenInReusedRows() {
        // A sold-out event shows "Sold out" instead of "Book Now", in the cancel colour.
        TextView soldOut = row(home, R.id.events_list, "Wine Tasting", "Sat, Aug 2, 2031").findViewById(R.id.event_book);
        assertEquals("Sold out", soldOut.getText().toString());
        assertEquals(home.getResources().getColor(R.color.events_cancel), color(soldOut));
        TextView open = row(home, R.id.events_list, "Jazz Night", "Tap Kitchen, Indiranagar").findViewById(R.id.event_book);
        assertEquals("Book Now", open.getText().toString());

        RecyclerView list = home.findViewById(R.id.events_list);
        // Rebinds the sold-out row's holder with position 0, a bookable event. The same view must
        // switch back to "Book Now" and the book colour.
        list.getAdapter().bindViewHolder(list.getChildViewHolder((View) soldOut.getParent()), 0);
        assertEquals("Book Now", soldOut.getText().toString());
        assertEquals(home.getResources().getColor(R.color.events_book), color(soldOut));
    }

    @Test
    public void myBookingsNeedALoginAndShowTicketsOrCancelled() throws Exception {
        myBookings();
        // Logged out, My bookings shows a login message instead of a list.
        waitFor(() -> texts(home.findViewById(R.id.events_message)).contains("Please log in"));

        logIn(home);
        myBookings();
        // A cancelled booking is in the cancel colour, an active one in the booked colour.
        View cancelled = row(home, R.id.events_list, "Wine Tasting", "Sat, Aug 2, 2031", "Booking Cancelled");
        assertEquals(home.getResources().getColor(R.color.events_cancel), color(cancelled));
        View booked = row(home, R.id.events_list, "Jazz Night", "2 Tickets Booked", "Cancel booking");
        assertEquals(home.getResources().getColor(R.color.events_booked), color(booked));
    }

    @Test
    public void cancellingABookingShowsItCancelled() throws Exception {
        logIn(home);
        myBookings();
        // Cancelling asks for confirmation; after the positive button the outcome shows in
        // EventPaymentActivity without a Retry.
        row(home, R.id.events_list, "Jazz Night", "1 Ticket Booked").findViewById(R.id.cancel_booking).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EventPaymentActivity outcome = next(home, EventPaymentActivity.class);
        waitFor(() -> screen(outcome).contains("Booking cancelled"));
        assertTrue(screen(outcome).containsAll(Arrays.asList("Jazz Night", "1 ticket(s)", "Asha Rao", "Back to home")));
        assertFalse(screen(outcome).contains("Retry"));
    }

    @Test
    public void anEventShowsItsGalleryAndFaqsWithTheAnswerInABottomSheet() {
        EventDetailsActivity event = openEvent("Jazz Night");
        row(event, R.id.event_gallery, "The stage");
        row(event, R.id.event_gallery, "The bar");
        // An FAQ's answer opens in a CustomBottomSheetDialogFragment, so its dialog window is
        // searched for the text.
        row(event, R.id.container, "Can children come?").performClick();
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : event.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomBottomSheetDialogFragment) {
                assertTrue(texts(((CustomBottomSheetDialogFragment) fragment).getDialog().getWindow().getDecorView())
                        .contains("Yes, children under 12 come free with an adult."));
                return;
            }
        }
        throw new AssertionError("no answer shown");
    }

    @Test
    public void ticketsStopAtWhatIsLeftAndNeverGoBelowZero() {
        EventDetailsActivity event = openEvent("Jazz Night");
        // With no tickets picked, the summary is hidden.
        View vip = row(event, R.id.event_tickets, "VIP", "1500.0");
        assertEquals(View.GONE, event.findViewById(R.id.ticket_summary).getVisibility());
        // Three taps with two VIP left stop at 2 and show the limit toast.
        tap(vip, R.id.ticket_plus, 3);
        assertEquals("Only 2 ticket(s) are available", ShadowToast.getTextOfLatestToast());
        tap(row(event, R.id.event_tickets, "Standard"), R.id.ticket_plus, 1);
        // 2 VIP at 1500 plus 1 Standard at 500 give 3 tickets and 3500.
        assertTrue(screen(event).containsAll(Arrays.asList("3 ticket(s)", "₹3500")));
        // Three minus taps from 2 stop at 0, leaving the Standard ticket: 1 ticket and 500.
        tap(vip, R.id.ticket_minus, 3);
        assertEquals("0", ((TextView) vip.findViewById(R.id.ticket_count)).getText().toString());
        assertTrue(screen(event).containsAll(Arrays.asList("1 ticket(s)", "₹500")));

        // An event with nothing left refuses the first ticket and keeps the summary hidden.
        event = openEvent("Wine Tasting");
        tap(row(event, R.id.event_tickets, "Standard"), R.id.ticket_plus, 1);
        assertEquals("No tickets are available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, event.findViewById(R.id.ticket_summary).getVisibility());
    }

    /**
     * Picks count tickets of one type, books, and returns the payment screen that opens.
     */
    private EventPaymentActivity book(String name, String ticket, int count) {
        EventDetailsActivity event = openEvent(name);
        tap(row(event, R.id.event_tickets, ticket), R.id.ticket_plus, count);
        event.findViewById(R.id.book_button).performClick();
        return next(event, EventPaymentActivity.class);
    }

    /**
     * Picks the mode's row, then pays with it.
     */
    private static void pay(EventPaymentActivity payment, String mode) {
        row(payment, R.id.payment_modes, mode).performClick();
        payment.findViewById(R.id.pay_button).performClick();
    }

    @Test
    public void anOnlinePaymentFailsUnpaidAndRetryPaysIt() throws Exception {
        logIn(home);
        EventPaymentActivity payment = book("Jazz Night", "Standard", 2);
        // 2 Standard tickets at 500 show as 1000.
        waitFor(() -> screen(payment).contains("2 ticket(s), ₹1000"));
        row(payment, R.id.payment_modes, "UPI").performClick();
        RadioButton card = (RadioButton) ((ViewGroup) row(payment, R.id.payment_modes, "Card")).getChildAt(0);
        RadioButton upi = (RadioButton) ((ViewGroup) row(payment, R.id.payment_modes, "UPI")).getChildAt(0);
        // UPI was clicked first, but Card is chosen before paying; after the failure Card stays
        // checked and UPI does not.
        pay(payment, "Card");
        waitFor(() -> screen(payment).containsAll(Arrays.asList("Payment failed", "Back to home", "Retry")));
        assertTrue(card.isChecked());
        assertFalse(upi.isChecked());

        // With the gateway set to pay, a click on backt_to_home brings the booking to confirmed,
        // as the wait checks.
        PaymentGateway.setPaidForTests(true);
        payment.findViewById(R.id.backt_to_home).performClick();
        waitFor(() -> screen(payment).contains("Booking confirmed"));
        assertTrue(screen(payment).containsAll(Arrays.asList("2 ticket(s)", "1000", "Asha Rao", "9876543210", "Back to home")));
        assertFalse(screen(payment).contains("Retry"));
        payment.findViewById(R.id.backt_to_home).performClick();
        // The final click finishes the payment screen and starts HomeActivity.
        assertTrue(payment.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cashAndFreeNeedNoGatewayAndTicketsSoldMeanwhileFailWithoutRetry() throws Exception {
        logIn(home);
        // Two payment screens open for the same 2 seats before either pays.
        EventPaymentActivity first = book("Chef's Table", "Seat", 2);
        EventPaymentActivity second = book("Chef's Table", "Seat", 2);
        pay(first, "Cash at the venue");
        // Cash confirms without the gateway; 2 seats give 5000, so 2500 each.
        waitFor(() -> screen(first).containsAll(Arrays.asList("Booking confirmed", "5000")));
        pay(second, "Cash at the venue");
        // The second booking fails because the first took the seats, with no Retry offered.
        waitFor(() -> screen(second).contains("Payment failed"));
        assertTrue(screen(second).containsAll(Arrays.asList("Only 0 Seat ticket(s) are available", "Back to home")));
        assertFalse(screen(second).contains("Retry"));

        // A free event offers only the Free mode, and 3 Child tickets are confirmed without the
        // gateway.
        EventPaymentActivity free = book("Kids' Pizza Workshop", "Child", 3);
        row(free, R.id.payment_modes, "Free");
        assertEquals(1, ((RecyclerView) free.findViewById(R.id.payment_modes)).getAdapter().getItemCount());
        pay(free, "Free");
        waitFor(() -> screen(free).containsAll(Arrays.asList("Booking confirmed", "3 ticket(s)")));
    }
}
