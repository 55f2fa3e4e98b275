package teldevik.com.tap.orderonline;

import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import paymentgateway.PaymentGateway;
import teldevik.com.tap.AppTest;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BottomSheetWithActionBar;
import teldevik.com.tap.orderonline.activities.ChooseAddressActivity;
import teldevik.com.tap.orderonline.activities.HomeActivity;
import teldevik.com.tap.orderonline.activities.MenuActivity;
import teldevik.com.tap.orderonline.activities.NewAddressActivity;
import teldevik.com.tap.orderonline.activities.OrderOnlinePaymentActivity;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.Offer;
import teldevik.com.tap.orderonline.models.menumodels.OrderDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static teldevik.com.tap.orderonline.MenuTest.await;
import static teldevik.com.tap.orderonline.MenuTest.row;

/**
 * From the checkout sheet's Checkout to a placed order: the address for delivery, the payment
 * modes, paying, and the order's result with its feedback. The known user orders lemonades at Tap
 * Indiranagar.
 */
@Config(qualifiers = "h1200dp")
public class OrderTest extends AppTest {

    ActivityController<MenuActivity> menuScreen;
    MenuActivity menu;

    @After
    public void unpaid() {
        PaymentGateway.setPaidForTests(false);
    }

    void openMenu(boolean pickup) throws Exception {
        HomeActivity home = pickup ? PickupTest.openPickup() : DeliveryTest.openDelivery(DeliveryTest.INDIRANAGAR[0], DeliveryTest.INDIRANAGAR[1], true);
        logIn(home);
        if (pickup) {
            PickupTest.pickupSheet(home, PickupTest.outletsIn(home, 0), 0).findViewById(R.id.pickup_now).performClick();
        } else {
            DeliveryTest.waitForOrderButtons(home);
            home.findViewById(R.id.order_now).performClick();
        }
        menuScreen = Robolectric.buildActivity(MenuActivity.class, DeliveryTest.menuStarted(home)).setup();
        menu = menuScreen.get();
        waitFor(() -> menu.getCartServiceFragment().getCartData().get() != null);
        // the known user's cart may hold what another test left in it
        ObservableField<Cart> cart = menu.getCartServiceFragment().getCartData();
        while (!cart.get().getCartItems().isEmpty()) {
            Cart before = cart.get();
            menu.getCartServiceFragment().subtractCartItem(true, before.getCartItems().get(0).getCartItemId(), null);
            waitFor(() -> cart.get() != before);
        }
    }

    double subTotal() {
        return menu.getCartServiceFragment().getCartData().get().getSubTotal();
    }

    void addLemonades(int upTo) {
        for (int count = (int) (subTotal() / 99) + 1; count <= upTo; count++) {
            row(menu.getWindow().getDecorView(), "Lemonade").findViewById(count == 1 ? R.id.add_item : R.id.add).performClick();
            await(99.0 * count, this::subTotal);
        }
    }

    static View sheet(BaseActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetWithActionBar && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    void checkout() {
        if (sheet(menu) == null) {
            menu.findViewById(R.id.cart_action).performClick();
            waitFor(() -> sheet(menu) != null);
        }
        sheet(menu).findViewById(R.id.checkout).performClick();
    }

    static Intent started(BaseActivity activity, Class<?> screen) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends BaseActivity> T open(Class<T> screen, BaseActivity from) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /**
     * The payment screen for three lemonades to pick up, its modes shown; the cart's offer, when
     * given a payment rule, has that rule.
     */
    OrderOnlinePaymentActivity payment(String paymentRule) throws Exception {
        openMenu(true);
        addLemonades(3);
        checkout();
        if (paymentRule != null) {
            waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
            OrderDetails details = menu.getSharedPreferenceUtil().getLastOrderDetails();
            details.getCart().setOffers(new Gson().fromJson("{\"paymentValidation\": \"" + paymentRule + "\"}", Offer.class));
            menu.getSharedPreferenceUtil().setLastOrderDetails(details);
        }
        OrderOnlinePaymentActivity pay = open(OrderOnlinePaymentActivity.class, menu);
        row(screen(pay), "Pay on pickup");
        return pay;
    }

    static View screen(BaseActivity activity) {
        return activity.getWindow().getDecorView();
    }

    static String text(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean checked(View row, int id) {
        return ((CompoundButton) (id == 0 ? ((ViewGroup) row).getChildAt(0) : row.findViewById(id))).isChecked();
    }

    void waitForOrder(OrderOnlinePaymentActivity pay) {
        waitFor(() -> pay.findViewById(R.id.order_number) != null);
        assertTrue(text(pay, R.id.order_number).matches("Order TAP\\d+"));
        assertEquals("Placed", text(pay, R.id.order_state));
    }

    @Test
    public void deliveryBelowTheMinimumSaysSoThenGoesThroughTheUsersAddressToPayment() throws Exception {
        openMenu(false);
        addLemonades(1);
        checkout();
        assertEquals("Minimum amount of ₹250.00 not reached.", ShadowToast.getTextOfLatestToast());
        addLemonades(3);
        checkout();
        Intent intent = started(menu, NewAddressActivity.class);
        assertTrue(intent.getBooleanExtra("first_address", false));
        NewAddressActivity add = Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();
        assertEquals(View.GONE, add.findViewById(R.id.other_addresses).getVisibility());
        add.findViewById(R.id.save).performClick();
        await("Enter the address", ShadowToast::getTextOfLatestToast);
        ((TextView) add.findViewById(R.id.address)).setText("7, 12th Main");
        add.findViewById(R.id.save).performClick();
        OrderOnlinePaymentActivity pay = open(OrderOnlinePaymentActivity.class, add);
        assertEquals("To pay ₹311.86\nDeliver to 7, 12th Main", text(pay, R.id.txt_heading2));
        row(screen(pay), "Pay on delivery");

        checkout();
        ChooseAddressActivity choose = open(ChooseAddressActivity.class, menu);
        row(screen(choose), "7, 12th Main").performClick();
        pay = open(OrderOnlinePaymentActivity.class, choose);
        assertEquals("To pay ₹311.86\nDeliver to 7, 12th Main", text(pay, R.id.txt_heading2));
    }

    @Test
    public void cashAtPickupAsksForChangeAndPlacesTheOrder() throws Exception {
        OrderOnlinePaymentActivity pay = payment(null);
        View screen = screen(pay);
        assertTrue(texts(screen).containsAll(Arrays.asList("To pay ₹311.86", "Pay online", "Pay on pickup")));
        pay.findViewById(R.id.pay).performClick();
        assertEquals("Choose how to pay", ShadowToast.getTextOfLatestToast());
        row(screen, "Pay online").performClick();
        row(screen, "UPI");
        row(screen, "Pay on pickup").performClick();
        row(screen, "Cash");
        assertEquals(Arrays.asList("Pay online", "Pay on pickup", "Cash"), rows((ViewGroup) row(screen, "Pay online").getParent()));
        row(screen, "Pay on pickup").performClick();
        waitFor(() -> rows((ViewGroup) row(screen, "Pay online").getParent()).equals(Arrays.asList("Pay online", "Pay on pickup")));
        row(screen, "Pay on pickup").performClick();
        row(screen, "Cash").performClick();
        row(screen, "Pay on pickup (Cash)");
        assertTrue(checked(row(screen, "Cash"), 0));
        pay.findViewById(R.id.pay).performClick();
        View change = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        row(change, "₹500.00");
        assertEquals(Arrays.asList("Bring Change for (Optional)", "₹400.00", "₹500.00", "₹2000.00", "Skip"), texts(change));
        row(change, "₹500.00").performClick();
        waitForOrder(pay);
        menuScreen.pause().stop().restart().start().resume();
        await(0.0, this::subTotal);
        waitFor(() -> sheet(menu) == null);
    }

    @Test
    public void anOfferForOnlineOnlyDisablesCashAndAnUnpaidGatewayPlacesNothingUntilRetried() throws Exception {
        OrderOnlinePaymentActivity pay = payment("ONLINE");
        row(screen(pay), "Pay on pickup").performClick();
        assertEquals("The offer that you have applied is not applicable on this payment mode", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(screen(pay)).contains("Cash"));
        row(screen(pay), "Pay online").performClick();
        row(screen(pay), "Card").performClick();
        pay.findViewById(R.id.pay).performClick();
        waitFor(() -> pay.findViewById(R.id.retry) != null && pay.findViewById(R.id.retry).isShown());
        assertTrue(texts(screen(pay)).contains("The payment did not go through, and the order is not placed."));
        menu.getCartServiceFragment().getCart(true);
        await(297.0, this::subTotal);

        PaymentGateway.setPaidForTests(true);
        pay.findViewById(R.id.retry).performClick();
        waitForOrder(pay);
    }

    @Test
    public void theCartPreviewShowsTheLinesAndThePlacedOrderTakesFeedback() throws Exception {
        OrderOnlinePaymentActivity pay = payment(null);
        pay.findViewById(R.id.view_cart).performClick();
        waitFor(() -> sheet(pay) != null && texts(sheet(pay)).size() == 3);
        assertEquals(Arrays.asList("My cart", "3 x Lemonade", "₹297.00"), texts(sheet(pay)));

        row(screen(pay), "Pay on pickup").performClick();
        row(screen(pay), "Cash").performClick();
        pay.findViewById(R.id.pay).performClick();
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "₹400.00");
        ShadowDialog.getLatestDialog().findViewById(R.id.skip).performClick();
        waitForOrder(pay);
        View feedback = pay.findViewById(R.id.feedback);
        waitFor(() -> texts(feedback).contains("Send feedback"));
        assertEquals(Arrays.asList("How was your order?", "3 x Lemonade", "₹297.00", "How was the food?", "Loved it", "It was fine", "Not good",
                "Did it come on time?", "Yes", "A little late", "Very late", "Send feedback"), texts(feedback));
        assertTrue(checked(row(feedback, "Loved it"), R.id.radio_button));
        row(feedback, "Not good").findViewById(R.id.radio_button).performClick();
        await(false, () -> checked(row(feedback, "Loved it"), R.id.radio_button));
        assertTrue(checked(row(feedback, "Not good"), R.id.radio_button));
        pay.findViewById(R.id.send_feedback).performClick();
        await("Thanks for your feedback", ShadowToast::getTextOfLatestToast);
        assertEquals(View.GONE, feedback.getVisibility());
    }
}
