package teldevik.com.tap.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;

public class Utils {

    /**
     * A date, as the loyalty screens show it.
     */
    public static final String DEFAULT_TIME_FORMAT8 = "dd MMM yyyy";

    public static void toast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toast(Context context, int message) {
        if (context != null) {
            toast(context, context.getString(message));
        }
    }

    /**
     * Lets the user pick an app to send the text with.
     */
    public static void shareIntent(Activity activity, String chooserTitle, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * What the server keeps instead of the password: a SHA-256 of the password salted with the
     * user's name, in hex.
     */
    public static String generatePasswordChecksum(String password, String username) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((username + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A time in milliseconds, written in the given format.
     */
    public static String getTime(Context context, long millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Gives a screen's own toolbar a back button that leaves the screen.
     */
    public static void addBackButton(Toolbar toolbar, final BaseActivity activity) {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
    }
}
