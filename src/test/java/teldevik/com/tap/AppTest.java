/*
 * Shared base for Robolectric tests that talk to the local AppServer. It starts the server once
 * per class and clears the retry flag before each test. waitFor drains the main looper until a
 * condition holds, and the other helpers build on it: logging in through LoginManager, faking the
 * network, and reading the visible texts out of a view tree.
 */
package teldevik.com.tap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.RetryFragment;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.loyalty.models.LoyaltyUserResponse;
import teldevik.com.tap.orderonline.manager.LoginManager;
import teldevik.com.tap.orderonline.models.requestmodel.LoginRequestModel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test under Robolectric with the server stand-in up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs once before a class's tests; AccountTest calls AppServer.start() again to reach the
     * server's data.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        AppServer.start();
    }

    @Before
    public void clearRetryFlag() {
        // The flag is static, so a retry screen left open by one test would otherwise carry into
        // the next.
        RetryFragment.isShowing = false;
    }

    /**
     * Runs the main thread's tasks until the condition holds: server answers come back on it.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Gives a condition 15 seconds before failing.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, where server answers are delivered, before
            // each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A 20 ms pause between rounds gives background work time to post its result.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /**
     * Logs the data file's known user in (9876543210, password secret12), as the login sheet does.
     */
    public static void logIn(BaseActivity activity) throws CustomException {
        LoginRequestModel model = new LoginRequestModel();
        model.setUserName("9876543210");
        // Sends the checksum built from the password and the user name, not the password itself.
        model.setUserChecksum(Utils.generatePasswordChecksum("secret12", "9876543210"));
        LoginManager.getInstance(activity).loginUser(model, new ApiCallBack<LoyaltyUserResponse, CustomException>() {
            @Override
            public void onSuccess(LoyaltyUserResponse data) {
            }

            @Override
            public void onError(CustomException error) {
                fail(error.getMessage());
            }
        });
        // Returns only once the login has been stored, so callers can rely on the logged-in state.
        waitFor(() -> activity.getSharedPreferenceUtil().isUserLoggedIn());
    }

    public static void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Installs a Wi-Fi network as the active one, marked connected or disconnected in both its
        // state and its last flag.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    /**
     * The texts of the shown views under a view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * The texts of each row shown in a list, joined by spaces.
     */
    public static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row with the TextViews "Jazz Night" and "₹500" becomes "Jazz Night ₹500".
            rows.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        // Skips INVISIBLE and GONE views together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, then children are visited depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
