/*
 * Checks MenuActivity for the Indiranagar outlet, reached through DeliveryTest's helpers by
 * tapping order now. The tall-screen qualifier gives the lists room to lay out more rows, and the
 * helpers below find rows by their text among the laid-out RecyclerView children. Once a menu is
 * open, tests tap rows, variant dialogs and add-on pages. They then compare the cart bar's texts
 * and the cart held by the menu's cart service fragment. One test changes the server's menu data
 * for one load, and one calls the cart service directly to read its error codes.
 */
package teldevik.com.tap.orderonline;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Supplier;

import appserver.AppServer;
import teldevik.com.tap.AppTest;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BottomSheetWithActionBar;
import teldevik.com.tap.loyalty.activity.LoyaltyProfile;
import teldevik.com.tap.more.activity.OpenLinkInBrowserActivity;
import teldevik.com.tap.orderonline.activities.HomeActivity;
import teldevik.com.tap.orderonline.activities.MenuActivity;
import teldevik.com.tap.orderonline.fragments.menu.AddonFragment;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.models.menumodels.OrderDetails;
import teldevik.com.tap.orderonline.models.requestmodel.AddCartItem;
import teldevik.com.tap.orderonline.models.requestmodel.AddonCartItem;
import teldevik.com.tap.orderonline.models.responsemodel.CartWithLoyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menu of an outlet, opened from the launcher (order online, order now at Indiranagar).
 */
@Config(qualifiers = "h1200dp")
public class MenuTest extends AppTest {

    /**
     * Set by open(); every other helper reads from this activity, so open must run first in each
     * test.
     */
    MenuActivity menu;

    /**
     * Goes through the delivery screen exactly as a user would, so the saved last order details
     * and the intent are those of the real order-now path.
     */
    void open(boolean loggedIn) throws Exception {
        HomeActivity home = DeliveryTest.openDelivery(DeliveryTest.INDIRANAGAR[0], DeliveryTest.INDIRANAGAR[1], true);
        if (loggedIn) {
            // Logs in before order now is tapped, so the menu starts with a signed-in user, which
            // the loyalty card needs.
            logIn(home);
        }
        DeliveryTest.waitForOrderButtons(home);
        home.findViewById(R.id.order_now).performClick();
        // The intent HomeActivity started is replayed into a new MenuActivity, as Robolectric does
        // not start it on its own.
        menu = Robolectric.buildActivity(MenuActivity.class, DeliveryTest.menuStarted(home)).setup().get();
        // A non-null cart shows the menu has loaded its cart from the server; tests reading the
        // cart bar depend on this.
        waitFor(() -> cart() != null);
    }

    /**
     * Null until the cart service fragment's first load completes.
     */
    Cart cart() {
        return menu.getCartServiceFragment().getCartData().get();
    }

    /**
     * The innermost list row under the view that shows the text, once it shows.
     */
    static View row(View root, String text) {
        // A row is only returned once it is laid out; rows below the visible area may never
        // appear, which is why the screen is made tall.
        waitFor(() -> find(root, text) != null);
        return find(root, text);
    }

    private static View find(View view, String text) {
        // Children are searched before the view itself, so the deepest list row holding the text
        // wins over an outer row, such as a category row wrapping its items.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        // Only direct children of a RecyclerView count as rows; any other view holding the text
        // gives null.
        return view.getParent() instanceof RecyclerView && texts(view).contains(text) ? view : null;
    }

    View screen() {
        return menu.getWindow().getDecorView();
    }

    View dialog() {
        // The most recently created dialog, which for the variant and offer pickers is the one
        // just opened.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    <T extends Fragment> T shown(Class<T> type) {
        // The first fragment of that type with a view; fragments that are added but have no view
        // are skipped.
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    View addons() {
        // Null while the add-ons page is not shown, which tests use to wait for it to open or
        // close.
        return shown(AddonFragment.class) == null ? null : shown(AddonFragment.class).getView();
    }

    /**
     * Adds an item through the offer row: the offer's dialog, then that item's add-ons page, then
     * its add-to-cart button, ending once the page has closed.
     */
    void addOfferItem(String item) {
        row(screen(), "A drink for 1").performClick();
        // Looked up in the dialog the offer row opened, not on the screen.
        row(dialog(), item).performClick();
        waitFor(() -> addons() != null);
        addons().findViewById(R.id.cart_action).performClick();
        waitFor(() -> addons() == null);
    }

    /**
     * Clicks a control by id inside the row that shows the text, such as add_item, add or subtract
     * for a menu item.
     */
    void tap(View root, String text, int id) {
        row(root, text).findViewById(id).performClick();
    }

    /**
     * Polls for equality and, if waiting fails with an AssertionError, compares once more with
     * assertEquals, so the failure shows the expected and actual values.
     */
    static <T> void await(T expected, Supplier<T> actual) {
        try {
            waitFor(() -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }

    /**
     * The bar's texts must match the list exactly and in order, so a missing or extra text fails.
     */
    void waitForBar(String... texts) {
        await(Arrays.asList(texts), () -> texts(menu.findViewById(R.id.cart_bar)));
    }

    /**
     * Compares drawable resource ids, since the ImageView only holds the drawable built from it.
     */
    static int mark(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.veg_mark)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoriesShowTheirItemsAndTheFirstTheOffers() throws Exception {
        open(false);
        TabLayout tabs = menu.findViewById(R.id.menu_tabs);
        // Tab labels joined by one space, to check both tabs and their order in a single
        // assertion.
        assertEquals("Pizzas Sides & drinks", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        // The offer row is in the first category and shows its name and condition.
        assertEquals(Arrays.asList("A drink for 1", "Pick a drink with an order of 400 or more"), texts(row(screen(), "A drink for 1")));
        assertEquals(Arrays.asList("Classic", "Show"), texts(row(screen(), "Classic")));

        row(screen(), "Gourmet").performClick();
        View pepperoni = row(screen(), "Pepperoni");
        assertEquals(Arrays.asList("Pepperoni", "Spicy pork pepperoni", "₹399.00", "Add"), texts(pepperoni));
        assertEquals(R.drawable.ic_nonveg_icon, mark(pepperoni));
        assertEquals(View.VISIBLE, pepperoni.findViewById(R.id.menu_image).getVisibility());
        // Clicking an expanded category collapses it, so its items leave the list.
        row(screen(), "Gourmet").performClick();
        waitFor(() -> find(screen(), "Pepperoni") == null);
        View bread = row(screen(), "Garlic bread");
        assertEquals(Arrays.asList("Garlic bread", "With herb butter", "₹149.00", "Add"), texts(bread));
        assertEquals(R.drawable.ic_veg_icon, mark(bread));
        // A row with no image has no menu_image view at all, rather than a hidden one.
        assertNull(bread.findViewById(R.id.menu_image));
    }

    @Test
    public void plainItemsGoInTheCartAndTheBarOpensCheckout() throws Exception {
        open(false);
        // The bar stays hidden while the cart is empty.
        assertEquals(View.GONE, menu.findViewById(R.id.cart_bar).getVisibility());
        tap(screen(), "Lemonade", R.id.add_item);
        // "Minimum order ₹250.00" stays in the bar while the item total is below 250: 1 × 99 and 2
        // × 99 = 198 show it.
        waitForBar("Minimum order", "₹250.00", "1", "Item total", "₹99.00", "Checkout");
        assertEquals(Arrays.asList("Lemonade", "Fresh lime and mint", "₹99.00", "−", "1", "+"), texts(row(screen(), "Lemonade")));
        tap(screen(), "Lemonade", R.id.add);
        waitForBar("Minimum order", "₹250.00", "2", "Item total", "₹198.00", "Checkout");
        tap(screen(), "Lemonade", R.id.add);
        // 3 × 99 = 297 reaches 250, so the minimum-order texts leave the bar; taking one out at
        // 198 brings them back.
        waitForBar("3", "Item total", "₹297.00", "Checkout");
        tap(screen(), "Lemonade", R.id.subtract);
        waitForBar("Minimum order", "₹250.00", "2", "Item total", "₹198.00", "Checkout");

        menu.findViewById(R.id.cart_action).performClick();
        waitFor(() -> shown(BottomSheetWithActionBar.class) != null);
        assertEquals("My cart", shown(BottomSheetWithActionBar.class).getToolbar().getTitle());
    }

    @Test
    public void variantsArePickedAndTheLineToTakeOutToo() throws Exception {
        open(false);
        // Opens the Classic category so Margherita is laid out.
        row(screen(), "Classic").performClick();
        tap(screen(), "Margherita", R.id.add_item);
        // Adding an item with variants opens a dialog to pick one before anything reaches the
        // cart.
        assertEquals(Arrays.asList("Regular", "₹299.00"), texts(row(dialog(), "Regular")));
        row(dialog(), "Large").performClick();
        waitForBar("1", "Item total", "₹449.00", "Checkout");
        tap(screen(), "Margherita", R.id.add);
        row(dialog(), "Regular").performClick();
        // One Large at 449 plus one Regular at 299 makes 748.
        waitForBar("2", "Item total", "₹748.00", "Checkout");

        // With two different lines of the item in the cart, subtract asks which line to take one
        // from.
        tap(screen(), "Margherita", R.id.subtract);
        assertEquals(Arrays.asList("1 x Margherita (Large)", "₹449.00"), texts(row(dialog(), "1 x Margherita (Large)")));
        // Picking the Large line removes it, leaving the Regular at 299, and closes the dialog.
        row(dialog(), "1 x Margherita (Large)").performClick();
        waitForBar("1", "Item total", "₹299.00", "Checkout");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        addOfferItem("Cola");
        assertEquals("The offer does not apply to this cart yet", ShadowToast.getTextOfLatestToast());
        // The drink is added although the offer does not apply: the payable divided by 1.05 comes
        // to 388, of which 299 is the Regular Margherita.
        assertEquals(388, cart().getPayableAmount() / 1.05, 0.01);
    }

    @Test
    public void addOnsAreCheckedPricedAndAddedAndAnOfferItemSaysIfItApplies() throws Exception {
        // while the menu loads, Pepperoni has a group without an item list too
        JsonArray groups = AppServer.start().data.getAsJsonObject("menus").getAsJsonObject("main").getAsJsonArray("categories").get(0).getAsJsonObject()
                .getAsJsonArray("childCategory").get(1).getAsJsonObject().getAsJsonArray("productItem").get(0).getAsJsonObject()
                .getAsJsonArray("productSkuList").get(0).getAsJsonObject().getAsJsonArray("addons");
        // An add-on group with min and max but no item list. The page must still render it, as
        // "Sauces" is among the texts asserted below.
        groups.add(JsonParser.parseString("{\"categoryName\": \"Sauces\", \"min\": 0, \"max\": 2}"));
        try {
            open(false);
        } finally {
            // Removed in finally, also when open throws, so the changed data serves only this menu
            // load.
            groups.remove(groups.size() - 1);
        }
        row(screen(), "Gourmet").performClick();
        tap(screen(), "Pepperoni", R.id.add_item);
        waitFor(() -> addons() != null);
        View addons = addons();
        assertTrue(texts(addons).containsAll(Arrays.asList("Crust", "MIN : 1 MAX : 1", "Thin crust", "Cheese burst", "₹79.00", "Toppings", "Dips", "Garlic dip", "Sauces")));
        View bar = addons.findViewById(R.id.cart_bar);
        assertEquals(Arrays.asList("Item total", "₹399.00", "Add to cart"), texts(bar));
        bar.findViewById(R.id.cart_action).performClick();
        // Adding fails while the Crust group is below its minimum of one.
        assertEquals("You should add minimum of 1 add-ons in Crust", ShadowToast.getTextOfLatestToast());

        row(addons, "Cheese burst").performClick();
        // Crust allows one pick, so choosing Thin crust replaces Cheese burst and the total is
        // back to the 399 base.
        row(addons, "Thin crust").performClick();
        await("₹399.00", () -> texts(bar).get(1));
        // Cheese burst is picked again, so from here on the crust is Cheese burst.
        row(addons, "Cheese burst").performClick();
        for (String topping : new String[]{"Olives", "Jalapenos", "Mushrooms"}) {
            row(addons, topping).performClick();
        }
        row(addons, "Garlic dip").performClick();
        row(addons, "1 x Garlic dip").performClick();
        // Three toppings go over the Toppings maximum of two, but the total still counts them all;
        // add to cart is refused below.
        await("₹655.00", () -> texts(bar).get(1));
        bar.findViewById(R.id.cart_action).performClick();
        assertEquals("You should add maximum of 2 add-ons in Toppings", ShadowToast.getTextOfLatestToast());
        row(addons, "Mushrooms").performClick();
        // Dropping Mushrooms takes 49 off: 655 − 49 = 606.
        await("₹606.00", () -> texts(bar).get(1));
        bar.findViewById(R.id.cart_action).performClick();
        waitFor(() -> addons() == null);
        waitForBar("1", "Item total", "₹606.00", "Checkout");
        // 606 × 1.05 = 636.3.
        assertEquals(636.3, cart().getPayableAmount(), 0.001);

        addOfferItem("Cola");
        assertEquals("The offer is applied", ShadowToast.getTextOfLatestToast());
        // With this cart the offer applies and the cart reports a discount of 88.
        assertEquals(88, cart().getTotalDiscount(), 0.001);
        assertEquals(637.36, cart().getPayableAmount(), 0.001);
    }

    /**
     * A cart-service call taking a callback, so answer() can run any such call and read its
     * outcome.
     */
    interface CartCall {
        void send(ApiCallBack<CartWithLoyalty, CustomException> callBack) throws CustomException;
    }

    /**
     * Returns "ok" on success, or the developer code of the error otherwise.
     */
    static String answer(CartCall call) throws CustomException {
        String[] answer = new String[1];
        call.send(new ApiCallBack<CartWithLoyalty, CustomException>() {
            @Override
            public void onSuccess(CartWithLoyalty data) {
                answer[0] = "ok";
            }

            @Override
            public void onError(CustomException error) {
                // Error codes are read from the server's error body, not from the exception
                // message.
                answer[0] = error.getError().error.getDeveloperCode();
            }
        });
        // The callbacks may run after send returns, so this waits for either of them.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void theServerChecksEachLineAndKeepsACartPerOutlet() throws Exception {
        open(false);
        ServiceFragment service = menu.getCartServiceFragment();
        AddonCartItem crust = new AddonCartItem(2001, 1);
        // Three requests are each refused with their own code, and only the one with the crust
        // alone as its add-on list succeeds.
        assertEquals("CART103", answer(cb -> service.addCartItem(true, new AddCartItem(Arrays.asList(), 1021), cb)));
        assertEquals("CART102", answer(cb -> service.addCartItem(true, new AddCartItem(Arrays.asList(crust, new AddonCartItem(2006, 4)), 1021), cb)));
        assertEquals("CART104", answer(cb -> service.addCartItem(true, new AddCartItem(Arrays.asList(crust), 1041), cb)));
        assertEquals("ok", answer(cb -> service.addCartItem(true, new AddCartItem(Arrays.asList(crust), 1021), cb)));

        // Saves the details of another outlet order, so the calls after this go to that outlet's
        // cart.
        menu.getSharedPreferenceUtil().setLastOrderDetails(new OrderDetails(2, 103, 13, false));
        assertEquals("ok", answer(cb -> service.addCartItem(true, new AddCartItem(Arrays.asList(), 1041), cb)));
        // Only Lemonade is in this cart; the item added for the first outlet is not, so each
        // outlet keeps its own cart.
        assertEquals("[Lemonade]", Arrays.toString(cart().getCartItems().stream().map(CartItem::getItemName).toArray()));
        // The payable amount is expected to be 99 + 2 × 2.48 + 30 = 133.96.
        assertEquals(99 + 2 * 2.48 + 30, cart().getPayableAmount(), 0.001);
    }

    @Test
    public void loyaltyCardOpensThePointsOrTheProgramAndCloses() throws Exception {
        open(true);
        View card = menu.findViewById(R.id.menu_notification);
        // Waits for the card's texts in this order, since the points are filled in after the menu
        // loads.
        await(Arrays.asList("You have 340 Tap Points", "Close", "Worth ₹170.00: redeem them at checkout", "My points", "How it works"), () -> texts(card));
        card.findViewById(R.id.action1).performClick();
        assertEquals(LoyaltyProfile.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        card.findViewById(R.id.action2).performClick();
        assertEquals(OpenLinkInBrowserActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        card.findViewById(R.id.close_card).performClick();
        // Closing the card leaves it with no texts.
        await(true, () -> texts(card).isEmpty());
    }
}
