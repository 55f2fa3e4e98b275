/*
 * Robolectric tests of the checkout sheet: cart lines with add-ons, the tax and total lines,
 * coupons and the offers sheet, redeeming Tap Points, and logging in from checkout. open() goes
 * through the delivery flow to MenuActivity, adds items, optionally logs in and opens the "My
 * cart" sheet, keeping the menu and the sheet in fields that every helper reads. Each server round
 * trip is awaited by waiting for the cart fragment to hold a different Cart object, so tap() and
 * step() must only be used on views that send a cart request.
 */
package teldevik.com.tap.orderonline;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import teldevik.com.tap.AppTest;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BottomSheetWithActionBar;
import teldevik.com.tap.orderonline.activities.HomeActivity;
import teldevik.com.tap.orderonline.activities.MenuActivity;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.requestmodel.AddCartItem;
import teldevik.com.tap.orderonline.models.requestmodel.AddonCartItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The checkout sheet, from the menu's cart bar (order online, order now at Indiranagar).
 */
@Config(qualifiers = "h1200dp")
public class CheckoutTest extends AppTest {

    /**
     * Replaced on each open() call, so a test that opens twice works with the second menu and
     * sheet.
     */
    MenuActivity menu;
    View sheet;

    /**
     * The menu with the items added from it, logged in then or not, and the sheet opened.
     */
    void open(boolean loggedIn, String... items) throws Exception {
        // Uses DeliveryTest's Indiranagar coordinates and waits for the order buttons before
        // clicking Order now. The menu is then built from the intent the home screen started.
        HomeActivity home = DeliveryTest.openDelivery(DeliveryTest.INDIRANAGAR[0], DeliveryTest.INDIRANAGAR[1], true);
        DeliveryTest.waitForOrderButtons(home);
        home.findViewById(R.id.order_now).performClick();
        menu = Robolectric.buildActivity(MenuActivity.class, DeliveryTest.menuStarted(home)).setup().get();
        // Items can only be added once a cart exists, so the loop waits for the first Cart.
        waitFor(() -> cart() != null);
        for (String item : items) {
            tap(MenuTest.row(menu.getWindow().getDecorView(), item).findViewById(R.id.add_item));
        }
        if (loggedIn) {
            logIn(menu);
            // After logging in, the cart is fetched again, and the wait lasts until the new cart
            // carries a brand user id.
            menu.getCartServiceFragment().getCart(true);
            waitFor(() -> cart().getBrandUserId() != null);
        }
        menu.findViewById(R.id.cart_action).performClick();
        sheet = shown("My cart");
    }

    /**
     * Returns the bottom sheet whose toolbar title matches and whose view still exists, so a
     * dismissed sheet no longer counts; returns null when none matches.
     */
    BottomSheetWithActionBar find(String title) {
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetWithActionBar && fragment.getView() != null
                    && title.equals(((BottomSheetWithActionBar) fragment).getToolbar().getTitle())) {
                return (BottomSheetWithActionBar) fragment;
            }
        }
        return null;
    }

    View shown(String title) {
        waitFor(() -> find(title) != null);
        return find(title).getView();
    }

    Cart cart() {
        return menu.getCartServiceFragment().getCartData().get();
    }

    /**
     * Taps and waits for the cart the server answers with.
     */
    void tap(View view) {
        // The comparison is by reference: the wait ends only when the fragment holds a new Cart
        // instance, so a click that sends no request never satisfies it.
        Cart before = cart();
        view.performClick();
        waitFor(() -> cart() != before);
    }

    void step(String line, int id) {
        tap(MenuTest.row(sheet, line).findViewById(id));
    }

    void addPepperoni() throws Exception {
        // Adds the Pepperoni line with its add-ons by calling the cart fragment directly, with
        // MenuTest.answer handing over the callback.
        MenuTest.answer(cb -> menu.getCartServiceFragment().addCartItem(true, new AddCartItem(Arrays.asList(new AddonCartItem(2002, 1), new AddonCartItem(2006, 2)), 1021), cb));
    }

    /**
     * Types the code and sends it from the keyboard: null once it applies, else why not.
     */
    String coupon(String code) {
        // Clearing toasts first stops an earlier message from being returned. The wait ends on a
        // new cart or a new toast, and a null result means the cart changed with no toast.
        ShadowToast.reset();
        Cart before = cart();
        TextView field = sheet.findViewById(R.id.coupoun);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> cart() != before || ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    List<String> bill() {
        return texts(sheet.findViewById(R.id.taxes_container_card_view));
    }

    static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    @Test
    public void linesWithTheirAddOnsChangeTheBillAndAnEmptiedCartClosesTheSheet() throws Exception {
        open(false, "Lemonade");
        addPepperoni();
        // The Pepperoni line shows its total, ₹528.00, then each add-on with its own price, with
        // the quantity shown before the name only for the add-on taken twice.
        assertEquals(Arrays.asList("Pepperoni", "−", "1", "+", "₹528.00", "Cheese burst", "₹79.00", "2 x Garlic dip", "₹50.00"), texts(MenuTest.row(sheet, "Pepperoni")));
        step("Lemonade", R.id.add);
        // The subtotal is 528 plus two Lemonades at 99, which makes 726. Each 2.5% tax is 18.15,
        // and 726 + 18.15 + 18.15 = 762.30.
        assertEquals(Arrays.asList("Subtotal ", "₹726.00", "CGST (2.5%)", "₹18.15", "SGST (2.5%)", "₹18.15", "Total ", "₹762.30"), bill());
        step("Pepperoni", R.id.subtract);
        step("Lemonade", R.id.subtract);
        // With one Lemonade left, 2.5% of 99 is 2.475, shown as 2.48. The total of 103.96 is 99
        // plus the two rounded taxes, not 99 × 1.05 = 103.95.
        assertEquals(Arrays.asList("Subtotal ", "₹99.00", "CGST (2.5%)", "₹2.48", "SGST (2.5%)", "₹2.48", "Total ", "₹103.96"), bill());
        step("Lemonade", R.id.subtract);
        // Removing the last line empties the cart and dismisses the sheet.
        waitFor(() -> find("My cart") == null);
    }

    @Test
    public void couponsApplyOrSayWhyNotAndTheOffersSheetAppliesOne() throws Exception {
        open(false, "Lemonade");
        // With only a ₹99 Lemonade in the cart, the FEAST20 minimum is not met; each refusal comes
        // back as a toast.
        assertEquals("This coupon is for orders of ₹500.00 or more", coupon("FEAST20"));
        assertEquals("This coupon has expired", coupon("NEWYEAR25"));
        addPepperoni();
        // Lower-case input still applies the code, which is shown in upper case, and the input
        // field then hides.
        assertNull(coupon("feast20"));
        assertEquals("FEAST20 applied", text(sheet, R.id.applied_code));
        assertEquals(View.GONE, sheet.findViewById(R.id.coupoun).getVisibility());
        // The subtotal of 627 (528 + 99) less 20% is 501.60, and taxes of 12.54 each bring it to
        // 526.68, so this discount is taken before tax.
        assertTrue(bill().containsAll(Arrays.asList("Coupon Discount ", "₹-125.40", "₹526.68")));
        tap(sheet.findViewById(R.id.clear_code));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.coupoun).getVisibility());
        // Without a coupon, 2.5% of 627 is 15.675, rounded to 15.68, so the total is 627 + 31.36 =
        // 658.36.
        assertEquals("₹658.36", bill().get(bill().size() - 1));

        sheet.findViewById(R.id.get_offers).performClick();
        View offers = shown("Offers");
        assertEquals(Arrays.asList("Offers", "20% off above 500", "On orders of 500 or more", "A drink for 1", "Pick a drink with an order of 400 or more",
                "10% off paid online", "On orders of 300 or more paid online"), texts(offers));
        MenuTest.row(offers, "A drink for 1").performClick();
        // The item-type offer does not apply from the sheet; it only shows an instruction toast,
        // and the Offers sheet stays open.
        waitFor(() -> "Pick the item for A drink for 1 on the menu".equals(ShadowToast.getTextOfLatestToast()));
        MenuTest.row(offers, "10% off paid online").performClick();
        waitFor(() -> find("Offers") == null);
        assertEquals("ONLINE10 applied", text(sheet, R.id.applied_code));
        // 10% of 627 is 62.70, and 564.30 plus two taxes of 14.11 gives 592.52. With a discount
        // line the bill has ten entries, and entries 6 to 9 are the discount and the total.
        assertEquals(Arrays.asList("Coupon Discount ", "₹-62.70", "Total ", "₹592.52"), bill().subList(6, 10));
    }

    @Test
    public void pointsRedeemFromTheLoyaltyMinimumAndAnOfferMakesWayOnlyWhenConfirmed() throws Exception {
        open(true, "Lemonade");
        // The redeemable points show as soon as the logged-in sheet opens, even below the minimum
        // order.
        assertEquals(Arrays.asList("You can redeem 207 Tap Points on this order"), texts(sheet.findViewById(R.id.loyalty_pts_container)));
        CheckBox box = sheet.findViewById(R.id.loyalty_applied);
        box.performClick();
        // At ₹99 the order is under the ₹200 minimum, so the click shows a toast and the box stays
        // unchecked.
        assertEquals("The minimum order amount to redeem Tap Points is ₹200.00", ShadowToast.getTextOfLatestToast());
        assertFalse(box.isChecked());
        step("Lemonade", R.id.add);
        step("Lemonade", R.id.add);
        // Three Lemonades make 297, so this time the click sends a request, the box checks and a
        // dialog reports the points redeemed.
        tap(box);
        assertTrue(box.isChecked());
        assertEquals(Arrays.asList("340 Tap Points redeemed on this order", "Ok"), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The taxes stay on the full 297, at 7.43 each, which gives 311.86. The ₹170 for 340
        // points comes off after tax: 311.86 − 170 = 141.86.
        assertEquals(Arrays.asList("Loyalty Discount ", "₹-170.00", "Total ", "₹141.86"), bill().subList(6, 10));
        tap(box);
        assertFalse(box.isChecked());
        // Unchecking removes the discount, so the total returns to 311.86 at entry 7 of a bill
        // with no discount line.
        assertEquals("₹311.86", bill().get(7));

        step("Lemonade", R.id.add);
        assertNull(coupon("ONLINE10"));
        // With an offer applied, the box click first asks for confirmation in an AlertDialog; only
        // the positive button removes the offer and redeems the points.
        box.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).get(1).startsWith("Redeeming Tap Points will remove the offer '10% off paid online'."));
        tap(((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(box.isChecked());
        // After confirming, the cart has no offers left.
        assertNull(cart().getOffers());
        assertTrue(bill().contains("Loyalty Discount "));
    }

    @Test
    public void loggingInToCheckOutKeepsTheCartBuiltAsAGuest() throws Exception {
        open(true, "Lemonade");
        // Clearing the session token logs the user out, so the second open() builds its cart as a
        // guest.
        menu.getSharedPreferenceUtil().setSessionToken(null);
        open(false, "Cola", "Garlic bread", "Lemonade");
        sheet.findViewById(R.id.checkout).performClick();
        // Checking out as a guest opens the Login sheet.
        View login = shown("Login");
        ((TextView) login.findViewById(R.id.phone_number)).setText("9876543210");
        login.findViewById(R.id.login).performClick();
        // The first Login click with a phone number reveals the password field, and a second click
        // with the field empty sets an error on it.
        waitFor(() -> login.findViewById(R.id.password_container).getVisibility() == View.VISIBLE);
        login.findViewById(R.id.login).performClick();
        assertEquals("Please enter Password", String.valueOf(((TextView) login.findViewById(R.id.password)).getError()));
        ((TextView) login.findViewById(R.id.password)).setText("wrong123");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "Invalid Password".equals(String.valueOf(((TextView) login.findViewById(R.id.password)).getError())));
        ((TextView) login.findViewById(R.id.password)).setText("secret12");
        login.findViewById(R.id.login).performClick();
        // After the right password, the Login sheet closes and the cart comes back with a brand
        // user id.
        waitFor(() -> find("Login") == null && cart().getBrandUserId() != null);
        assertTrue(menu.getSharedPreferenceUtil().isUserLoggedIn());
        // The cart keeps all three lines built as a guest, and the points line now appears for the
        // logged-in user.
        assertEquals(Arrays.asList("My cart", "You can redeem 340 Tap Points on this order", "Cola", "−", "1", "+", "₹89.00", "Garlic bread", "−", "1", "+", "₹149.00",
                "Lemonade", "−", "1", "+", "₹99.00"), texts(sheet).subList(0, 17));
    }
}
