/*
 * Drives the login, sign-up, verification, password reset, SMS permission and profile editing
 * flows from ProfileActivity against the local AppServer. Each test captures System.out to read
 * the one-time codes the server prints. Users are added to the server's data before the screen
 * opens. Helpers open the profile, find the login sheet by its fragment tag and take the next
 * screen started.
 */
package teldevik.com.tap.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.AppServer;
import teldevik.com.tap.AppTest;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.activities.ForgotChangePasswordActivity;
import teldevik.com.tap.orderonline.activities.RegisterActivity;
import teldevik.com.tap.orderonline.activities.VerifyOtpActivity;
import teldevik.com.tap.profile.activity.ProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account, from the profile screen that More opens: a logged-out user gets the login sheet.
 */
public class AccountTest extends AppTest {

    /**
     * Collects everything printed during a test, including the server's one-time codes.
     */
    final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Keeps the real stdout so it can be put back after each test.
     */
    final PrintStream out = System.out;
    ActivityController<ProfileActivity> controller;
    ProfileActivity profile;

    @Before
    public void readServerLog() {
        // Autoflush is on, so printed codes reach the buffer at once.
        System.setOut(new PrintStream(log, true));
    }

    @After
    public void restoreLog() {
        // Puts the real stdout back so later classes print normally.
        System.setOut(out);
    }

    /**
     * The codes the server stand-in wrote to its log for the user, as a person trying the app reads them.
     */
    List<String> codes(String mobile) {
        List<String> codes = new ArrayList<>();
        // Group 1 takes the digits. Matches come in the order they were printed, so index 0 is the
        // oldest code for that number.
        Matcher matcher = Pattern.compile("one-time code for " + mobile + " \\(\\w+\\): (\\d+)").matcher(log.toString());
        while (matcher.find()) {
            codes.add(matcher.group(1));
        }
        return codes;
    }

    /**
     * Adds a user with the same checksum function the app uses, so the password logs in. Nothing
     * stops the same mobile being added twice.
     */
    static void addUser(String mobile, boolean verified) throws IOException {
        JsonObject user = new JsonObject();
        user.addProperty("brandUserId", 90);
        user.addProperty("userFullName", "Ravi Kumar");
        user.addProperty("userMobile", mobile);
        user.addProperty("userEmail", mobile + "@example.com");
        user.addProperty("userChecksum", Utils.generatePasswordChecksum("secret12", mobile));
        user.addProperty("verified", verified);
        // Adds the user to the server's live "users" array, so it takes effect without a restart.
        AppServer.start().data.getAsJsonArray("users").add(user);
    }

    static void type(Object screen, int id, String text) {
        ((TextView) find(screen, id)).setText(text);
    }

    static View find(Object screen, int id) {
        // Works on an activity or on a sheet's view, so the same helpers type into both.
        return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
    }

    /**
     * The next screen the activity started, past the system's permission request.
     */
    Intent started(Activity activity) {
        // A one-element array lets the lambda hand back the intent it took.
        Intent[] intent = new Intent[1];
        // Each poll takes the next started intent. Ones without a component are dropped, so the
        // first screen with a named class is returned.
        waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null && intent[0].getComponent() != null);
        return intent[0];
    }

    View openProfile() {
        // setup runs create, start and resume, so onResume already shows the login sheet for a
        // logged-out user.
        controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        profile = controller.get();
        return sheet();
    }

    View sheet() {
        // A condition that is always true runs one round of the main looper, letting the sheet
        // attach.
        waitFor(() -> true);
        Fragment sheet = profile.getSupportFragmentManager().findFragmentByTag("BottomSheetWithActionBar");
        // Returns null once the sheet is gone or was never added, which tests use to check it
        // closed.
        return sheet == null || !sheet.isAdded() ? null : sheet.getView();
    }

    /**
     * The number, then the password once the sheet knows the user.
     */
    void logIn(View sheet, String mobile, String password) {
        type(sheet, R.id.phone_number, mobile);
        find(sheet, R.id.login).performClick();
        // The password field appears only after the server knows the number. With a null password
        // the flow stops there, where the forgot-password link is.
        waitFor(() -> find(sheet, R.id.password_container).getVisibility() == View.VISIBLE);
        if (password != null) {
            type(sheet, R.id.password, password);
            find(sheet, R.id.login).performClick();
        }
    }

    @Test
    public void unknownNumberSignsUpThenGoesToVerification() {
        View sheet = openProfile();
        type(sheet, R.id.phone_number, "9000000001");
        find(sheet, R.id.login).performClick();
        Intent intent = started(profile);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(sheet());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals("9000000001", ((TextView) register.findViewById(R.id.primary)).getText().toString());
        type(register, R.id.name, "Meera Iyer");
        // The e-mail is checked before the passwords, so the bad e-mail error shows first while
        // the passwords still differ.
        type(register, R.id.secondary, "meera@");
        type(register, R.id.password, "pass1234");
        type(register, R.id.confirm_password, "pass12345");
        register.findViewById(R.id.login).performClick();
        assertEquals("Enter a valid e-mail", ((TextView) register.findViewById(R.id.secondary)).getError().toString());
        type(register, R.id.secondary, "meera@example.com");
        register.findViewById(R.id.login).performClick();
        assertEquals("The passwords don't match", ((TextView) register.findViewById(R.id.confirm_password)).getError().toString());
        type(register, R.id.confirm_password, "pass1234");
        register.findViewById(R.id.login).performClick();

        // A valid sign-up opens verification with purpose VERIFY and the same number, and finishes
        // the register screen.
        Intent verify = started(register);
        assertEquals(VerifyOtpActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("VERIFY", verify.getStringExtra("otpPurpose"));
        assertEquals("9000000001", verify.getStringExtra("username"));
        assertTrue(verify.getBooleanExtra("otp", false));
        assertTrue(register.isFinishing());
    }

    @Test
    public void unverifiedAccountChecksItsCodeThenIsLoggedInAndBack() throws IOException {
        // An unverified user who gives the right password is sent to code verification instead of
        // being logged in.
        addUser("9000000002", false);
        logIn(openProfile(), "9000000002", "secret12");
        VerifyOtpActivity verify = Robolectric.buildActivity(VerifyOtpActivity.class, started(profile)).setup().get();
        // Opening verification sends one code, and resend sends a second.
        waitFor(() -> codes("9000000002").size() == 1);
        verify.findViewById(R.id.resend).performClick();
        waitFor(() -> codes("9000000002").size() == 2);
        // the first code stopped working when the second was sent
        type(verify, R.id.otp, codes("9000000002").get(0));
        verify.findViewById(R.id.verify).performClick();
        // The error is set once the server answers, so it is waited for rather than read at once.
        waitFor(() -> ((TextView) verify.findViewById(R.id.otp)).getError() != null);
        assertEquals("Invalid code", ((TextView) verify.findViewById(R.id.otp)).getError().toString());

        type(verify, R.id.otp, codes("9000000002").get(1));
        verify.findViewById(R.id.verify).performClick();
        waitFor(verify::isFinishing);
        assertTrue(profile.getSharedPreferenceUtil().isUserLoggedIn());
        // Pausing and resuming reruns onResume, which now sees the login and loads the profile
        // instead of the sheet.
        controller.pause().resume();
        assertNull(sheet());
        waitFor(() -> "Ravi Kumar".equals(((TextView) profile.findViewById(R.id.name)).getText().toString()));
    }

    @Test
    public void forgottenPasswordIsResetWithACodeThenLogsIn() throws IOException {
        // A verified user: logIn with a null password stops at the password step, where the forgot
        // link shows.
        addUser("9000000003", true);
        View sheet = openProfile();
        logIn(sheet, "9000000003", null);
        find(sheet, R.id.forgot_password).performClick();
        Intent intent = started(profile);
        assertEquals("9000000003", intent.getStringExtra("username"));
        ForgotChangePasswordActivity reset = Robolectric.buildActivity(ForgotChangePasswordActivity.class, intent).setup().get();
        // The reset screen asks for a code as it opens, so one code is printed without a resend.
        waitFor(() -> codes("9000000003").size() == 1);
        type(reset, R.id.otp, codes("9000000003").get(0));
        type(reset, R.id.password, "newpass1");
        type(reset, R.id.confirm_password, "newpass1");
        reset.findViewById(R.id.verify).performClick();
        waitFor(reset::isFinishing);
        assertEquals("Password changed: log in with it", ShadowToast.getTextOfLatestToast());

        controller.pause().resume();
        // Logs in again through the same sheet view with the new password.
        logIn(sheet, "9000000003", "newpass1");
        waitFor(() -> "Ravi Kumar".equals(((TextView) profile.findViewById(R.id.name)).getText().toString()));
    }

    @Test
    public void refusedSmsPermissionIsExplainedAndAskedAgainWhileTheSystemAllows() {
        // Opening the profile requests READ_SMS with request code 104.
        openProfile();
        ShadowActivity.PermissionsRequest request = shadowOf(profile).getLastRequestedPermission();
        assertEquals(104, request.requestCode);
        assertEquals(Manifest.permission.READ_SMS, request.requestedPermissions[0]);
        int[] denied = {PackageManager.PERMISSION_DENIED};
        profile.onRequestPermissionsResult(104, request.requestedPermissions, denied);
        // A refusal while the system gives no rationale shows no AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Once the system says a rationale should be shown, a refusal brings the "Denied Access"
        // explanation.
        shadowOf(profile.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_SMS, true);
        profile.onRequestPermissionsResult(104, request.requestedPermissions, denied);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(texts(alert.getWindow().getDecorView()).contains("Denied Access"));
        ((AlertDialog) alert).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button asks again, seen as a request object different from the first.
        waitFor(() -> request != shadowOf(profile).getLastRequestedPermission());
    }

    @Test
    public void profileShowsAndSavesANewNumberThatLogsInWithTheSamePassword() throws IOException {
        // Editing a verified user's profile, where changing the mobile number needs the password.
        addUser("9000000005", true);
        logIn(openProfile(), "9000000005", "secret12");
        waitFor(() -> "9000000005@example.com".equals(((TextView) profile.findViewById(R.id.email)).getText().toString()));
        assertEquals("9000000005", ((TextView) profile.findViewById(R.id.phone_number)).getText().toString());

        type(profile, R.id.name, "Ravi K");
        type(profile, R.id.phone_number, "9000000015");
        profile.findViewById(R.id.save).performClick();
        // The first save without a password only brings this toast.
        waitFor(() -> "Enter your password to change the mobile number".equals(ShadowToast.getTextOfLatestToast()));
        type(profile, R.id.password, "secret12");
        profile.findViewById(R.id.save).performClick();
        waitFor(() -> "Profile saved".equals(ShadowToast.getTextOfLatestToast()));
        // The saved name is also written to the stored user data.
        assertEquals("Ravi K", profile.getSharedPreferenceUtil().getUserData().getUserFullName());

        // Clearing the session token logs the user out, so the resume shows the login sheet again.
        profile.getSharedPreferenceUtil().setSessionToken(null);
        controller.pause().resume();
        // The new number now logs in with the old password.
        logIn(sheet(), "9000000015", "secret12");
        waitFor(() -> profile.getSharedPreferenceUtil().isUserLoggedIn());
    }
}
