/*
 * Robolectric tests of the loyalty screens against the local AppServer: the Loyalty tab's balance
 * card with its Explore and History rows, the profile activity that shows the stored balance, and
 * the paged history list. Tests reach the tab through openLoyaltyTab(), which leaves the started
 * HomeActivity in the home field so that tapRow() can read the next activity it launched. Where a
 * test edits AppServer's shared JSON data, it restores the old value in finally so later tests see
 * the original data.
 */
package teldevik.com.tap.loyalty;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import appserver.AppServer;
import teldevik.com.tap.AppTest;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseBottomNavigationViewActivity;
import teldevik.com.tap.loyalty.activity.LoyaltyHistoryActivity;
import teldevik.com.tap.loyalty.activity.LoyaltyProfile;
import teldevik.com.tap.more.activity.OpenLinkInBrowserActivity;
import teldevik.com.tap.orderonline.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoyaltyTest extends AppTest {

    /**
     * Set by openLoyaltyTab(); tapRow() reads started intents from it, so tapRow must only be
     * called after openLoyaltyTab.
     */
    HomeActivity home;

    /**
     * Starts the app, logs the known user in and taps the Loyalty tab.
     */
    View openLoyaltyTab() throws CustomException {
        home = Robolectric.setupActivity(HomeActivity.class);
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        // The Loyalty item exists only once configuration has loaded, so the test waits for it
        // before logging in and clicking it by its module id.
        waitFor(() -> navigation.getMenu().findItem(BaseBottomNavigationViewActivity.MODULE_LOYALTY) != null);
        logIn(home);
        navigation.findViewById(BaseBottomNavigationViewActivity.MODULE_LOYALTY).performClick();
        return home.findViewById(R.id.container);
    }

    /**
     * Clicks every row whose texts contain the name, not just the first. It then returns the next
     * intent started from home, which is null when no row matched or the click started nothing.
     */
    Intent tapRow(View screen, String name) {
        ViewGroup rows = screen.findViewById(R.id.loyalty_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                rows.getChildAt(i).performClick();
            }
        }
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void balanceShowsItsWorthAndExpiryAndItsRowsOpenTheProgramAndTheHistory() throws IOException, CustomException {
        JsonObject settings = AppServer.start().data.getAsJsonObject("loyalty").getAsJsonObject("settings");
        JsonElement rate = settings.get("pointConversionRate");
        // The rate is swapped before the tab opens and put back in finally. By the time the
        // awaited balance text shows, the screen has already read the changed rate.
        settings.addProperty("pointConversionRate", 0.7);
        View screen;
        try {
            screen = openLoyaltyTab();
            assertEquals("Loyalty", home.getTitle().toString());
            waitFor(() -> texts(screen).contains("340 Tap Points"));
        } finally {
            settings.add("pointConversionRate", rate);
        }
        // 340 points at 0.7 (237.99999999999997 in doubles), the last earned on 30 May 2026 and kept for 365 days
        assertEquals("[Loyalty, 340 Tap Points, Worth ₹238.0, Your Tap Points will expire on 30 May 2027, Explore, ›, History, ›]",
                texts(screen).toString());

        Intent explore = tapRow(screen, "Explore");
        assertEquals(OpenLinkInBrowserActivity.class.getName(), explore.getComponent().getClassName());
        // The Explore row opens the in-app browser activity, with the page address in the "url"
        // extra.
        assertEquals("https://tap.example.com/loyalty", explore.getStringExtra("url"));
        assertEquals(LoyaltyHistoryActivity.class.getName(), tapRow(screen, "History").getComponent().getClassName());

        // its own screen shows the kept balance at once, and keeps it when the fetch fails
        setNetwork(false);
        // With the network off, the balance on this screen can only come from what the earlier
        // fetch stored, since no new fetch can succeed.
        LoyaltyProfile profile = Robolectric.setupActivity(LoyaltyProfile.class);
        assertTrue(texts(profile.findViewById(android.R.id.content)).contains("340 Tap Points"));
        Toolbar toolbar = profile.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, and clicking it must finish the
        // profile activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(profile.isFinishing());
    }

    @Test
    public void historyListsTenTransactionsAPageAndTheNextOnScrollToTheEnd() throws CustomException {
        logIn(Robolectric.setupActivity(HomeActivity.class));
        BaseActivity history = Robolectric.setupActivity(LoyaltyHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.history_list);
        // Rows exist only after the first page arrives, and the adapter then holds exactly ten
        // transactions, newest first.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("[Order 1058, 30 May 2026, +30, Balance 340]", texts(list.getChildAt(0)).toString());

        // offline, the next page does not come and the user is told why; back online, it comes on the next scroll
        setNetwork(false);
        // Scrolling to index 9, the last loaded row, asks for the next page; offline, the list
        // stays at ten and a no-network toast appears.
        list.scrollToPosition(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(history.getString(R.string.error_no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(10, list.getAdapter().getItemCount());
        setNetwork(true);
        // Scrolling back to the top and idling first lets the later scroll to index 9 reach the
        // end again and send a fresh request.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.scrollToPosition(9);
        // The second page holds only two transactions, which brings the count to 12. Scrolling to
        // index 11 and idling then shows that no further page is added.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getItemCount());
        // The oldest row's balance of 120 equals its own +120, as expected for the first
        // transaction.
        assertEquals("[Order 1001, 05 Jan 2026, +120, Balance 120]", texts(list.getLayoutManager().findViewByPosition(11)).toString());
    }

    @Test
    public void withNoTransactionsTheBalanceAndTheHistorySayThereAreNoPoints() throws IOException, CustomException {
        JsonObject loyalty = AppServer.start().data.getAsJsonObject("loyalty");
        JsonArray transactions = loyalty.getAsJsonArray("transactions");
        // The transactions array is swapped for an empty one and restored in finally, because
        // AppServer's data is shared with other tests.
        loyalty.add("transactions", new JsonArray());
        try {
            View screen = openLoyaltyTab();
            String none = "It looks like you do not have any Tap Points at this moment";
            waitFor(() -> texts(screen).contains(none));
            // With no transactions there is no expiry line, and the balance reads zero.
            assertFalse(String.join(" ", texts(screen)).contains("expire"));
            assertTrue(texts(screen).contains("0 Tap Points"));

            // The History row's intent is launched here by hand, so the history activity receives
            // the same extras the app would pass.
            Intent intent = tapRow(screen, "History");
            BaseActivity history = Robolectric.buildActivity(LoyaltyHistoryActivity.class, intent).setup().get();
            View content = history.findViewById(android.R.id.content);
            waitFor(() -> texts(content).contains(none));
            List<String> texts = texts(content);
            // The empty history shows only the no-points message and no other text.
            assertEquals(1, texts.size());
        } finally {
            loyalty.add("transactions", transactions);
        }
    }
}
