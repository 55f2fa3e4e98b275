/*
 * Robolectric tests of the More tab: the list of modules that did not fit the bottom navigation,
 * rows such as Profile, Rate us and Share, the social icons, the version label, and the intents
 * each row or icon starts. openMore() starts HomeActivity, clicks the last tab and keeps the
 * activity and the loaded RecyclerView in fields. tapRow() then finds a row by its exact joined
 * text and returns the intent its click started. The first test replaces AppServer's configuration
 * and puts it back in finally.
 */
package teldevik.com.tap.more;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import appserver.AppServer;
import teldevik.com.tap.AppTest;
import teldevik.com.tap.R;
import teldevik.com.tap.home.fragments.HomeFragment;
import teldevik.com.tap.more.activity.MoreContainerActivity;
import teldevik.com.tap.more.activity.OpenLinkInBrowserActivity;
import teldevik.com.tap.orderonline.activities.HomeActivity;
import teldevik.com.tap.profile.activity.ProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class MoreTest extends AppTest {

    /**
     * Both fields are filled by openMore(), and tapRow() needs them, so every test calls openMore
     * first.
     */
    HomeActivity activity;
    RecyclerView list;

    /**
     * Starts the app and taps the More tab, the last of the bottom navigation.
     */
    void openMore() {
        activity = Robolectric.setupActivity(HomeActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        waitFor(() -> navigation.getMenu().size() > 1);
        // The navigation's first child holds one view per menu item, so its last child is the More
        // tab.
        ViewGroup tabs = (ViewGroup) navigation.getChildAt(0);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // The assignment inside the condition stores the list once it exists, and the wait ends
        // only when the list also has laid-out rows.
        waitFor(() -> (list = activity.findViewById(R.id.more_list)) != null && list.getChildCount() > 0);
    }

    /**
     * Each position is scrolled to and the looper idled because a RecyclerView binds only rows
     * near the visible area; otherwise findViewHolderForAdapterPosition returns null for
     * off-screen rows. The joined texts must equal the name exactly, and if no row matches, an
     * AssertionError is thrown.
     */
    Intent tapRow(String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && String.join(" ", texts(row.itemView)).equals(name)) {
                row.itemView.performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void moduleBeyondTheTabsOpensInItsOwnScreen() throws IOException {
        JsonObject data = AppServer.start().data;
        JsonElement configurations = data.get("configurations");
        // four modules with a screen (all the home screen) and one without: the fourth goes to More;
        // no contact details
        data.add("configurations", JsonParser.parseString("{\"modules\": ["
                + "{\"moduleId\": 1, \"moduleName\": \"Home\"}, {\"moduleId\": 1, \"moduleName\": \"Menu\"},"
                + "{\"moduleId\": 99, \"moduleName\": \"Gift cards\"}, {\"moduleId\": 1, \"moduleName\": \"News\"},"
                + "{\"moduleId\": 1, \"moduleName\": \"Offers\"}]}"));
        try {
            openMore();
        } finally {
            data.add("configurations", configurations);
        }
        assertEquals("More", activity.getTitle().toString());
        assertEquals("[Offers, , Profile, Rate us, Share]", rows(list).toString());
        // no social link configured: the row hides
        assertEquals(View.GONE, activity.findViewById(R.id.social_icons_container).getVisibility());

        // Tapping the row with no text starts no activity, so tapRow returns null.
        assertNull(tapRow(""));
        Intent intent = tapRow("Offers");
        assertEquals(MoreContainerActivity.class.getName(), intent.getComponent().getClassName());
        // MoreContainerActivity takes its title from the module name and hosts the module's
        // fragment in android.R.id.content. Here a module id of 1 gives a HomeFragment, which
        // loads the same banners as the home screen.
        MoreContainerActivity module = Robolectric.buildActivity(MoreContainerActivity.class, intent).setup().get();
        assertEquals("Offers", module.getTitle().toString());
        assertTrue(module.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof HomeFragment);
        waitFor(() -> texts(module.findViewById(android.R.id.content)).contains("New: wood-fired pizzas"));
    }

    @Test
    public void profileOpensTheProfileScreen() {
        openMore();
        assertEquals(ProfileActivity.class.getName(), tapRow("Profile").getComponent().getClassName());
    }

    @Test
    public void rateUsOpensTheStoreOrItsWebPageAndShareOffersTheLink() {
        openMore();
        Intent store = tapRow("Rate us");
        assertEquals(Uri.parse("market://details?id=teldevik.com.tap"), store.getData());
        // The store intent must have FLAG_ACTIVITY_NO_HISTORY set, which is tested as a bit in the
        // flags.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        Intent share = tapRow("Share");
        // Share wraps a text intent in a chooser, and the inner intent is read back from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hey, look what I found. https://play.google.com/store/apps/details?id=teldevik.com.tap",
                text.getStringExtra(Intent.EXTRA_TEXT));

        // no store app: the web page, opened by the one app that takes it
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=teldevik.com.tap"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A resolver is registered only for the web intent, and checkActivities makes Robolectric
        // refuse any intent that nothing resolves. The market intent therefore cannot start, and
        // the next Rate us tap must fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getData(), tapRow("Rate us").getData());
    }

    @Test
    public void configuredSocialLinksShowAndOpenInTheApp() {
        openMore();
        View icons = activity.findViewById(R.id.social_icons_container);
        // data.json has "Facebook" and "instagram"
        assertEquals("[Facebook, Instagram]", texts(icons).toString());
        assertTrue(texts(activity.findViewById(R.id.version_name)).contains("3.2 (107)"));

        // Clicking the Facebook icon opens the configured page inside the in-app browser activity.
        activity.findViewById(R.id.facebook).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenLinkInBrowserActivity.class.getName(), intent.getComponent().getClassName());
        OpenLinkInBrowserActivity browser = Robolectric.buildActivity(OpenLinkInBrowserActivity.class, intent).setup().get();
        // The browser activity's content root holds the WebView as its first child, and the shadow
        // records the last URL the WebView loaded.
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.facebook.com/tap.kitchen", shadowOf(page).getLastLoadedUrl());
    }
}
