/*
 * Robolectric tests of the home screen's start-up. Once configuration loads, the bottom navigation
 * runs from Home to More and the container shows the home banners. Offline, a dialog tagged
 * "retry" takes the place of the tabs, and its Retry button or the back key decide what happens
 * next. Each test reads the tab titles through tabs() and relies on AppTest's network switch and
 * waitFor. The retry tests idle the main looper so that posted work runs before the asserts.
 */
package teldevik.com.tap.home;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import teldevik.com.tap.AppTest;
import teldevik.com.tap.R;
import teldevik.com.tap.orderonline.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class HomeActivityTest extends AppTest {

    /**
     * Joins the menu item titles with commas and no spaces, so Home, Menu and More give
     * "Home,Menu,More", and a menu with no items gives the empty string.
     */
    private static String tabs(HomeActivity activity) {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            titles.append(i == 0 ? "" : ",").append(navigation.getMenu().getItem(i).getTitle());
        }
        return titles.toString();
    }

    @Test
    public void startShowsConfiguredModulesAndBanners() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        waitFor(() -> texts(activity.findViewById(R.id.container)).contains("New: wood-fired pizzas"));
        assertTrue(tabs(activity).startsWith("Home"));
        assertTrue(tabs(activity).endsWith("More"));
        assertEquals("Home", activity.getTitle().toString());
        assertNotNull(activity.getSharedPreferenceUtil().getConfigurations());
    }

    @Test
    public void offlineCallShowsRetryWhichRerunsItOnceOnline() {
        setNetwork(false);
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(getMainLooper()).idle();
        // The dialog is found by its fragment tag; an offline start-up must have shown it, and
        // there are no tabs yet because configuration never arrived.
        DialogFragment retry = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("retry");
        assertNotNull(retry);
        assertEquals("", tabs(activity));

        // still offline: Retry waits two seconds and stays
        retry.getDialog().findViewById(R.id.retry_button).performClick();
        // Three seconds covers the two-second wait a Retry click takes while offline, so the
        // dialog still being added proves that a failed retry keeps it up.
        shadowOf(getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(retry.isAdded());

        setNetwork(true);
        retry.getDialog().findViewById(R.id.retry_button).performClick();
        // The progress bar is checked straight after the click, before the looper runs, so it
        // shows while the retried call is still pending.
        assertEquals(View.VISIBLE, retry.getDialog().findViewById(R.id.progress_bar).getVisibility());
        shadowOf(getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // The trailing comma in "Home," proves that more than one tab arrived, not only the first.
        waitFor(() -> tabs(activity).startsWith("Home,"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("retry"));
    }

    @Test
    public void secondBackOnRetryExitsThroughHome() {
        setNetwork(false);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        shadowOf(getMainLooper()).idle();
        DialogFragment retry = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("retry");
        // Only ACTION_UP events are sent, and the first back press leaves the activity running.
        retry.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(!activity.isFinishing());
        retry.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // The second press finishes the activity and starts another whose intent carries "Exit me"
        // set to true.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.getBooleanExtra("Exit me", false));

        // Passing that intent to a fresh HomeActivity shows that the flag makes it finish during
        // setup.
        HomeActivity exiting = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertTrue(exiting.isFinishing());
    }
}
