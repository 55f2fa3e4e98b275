/*
 * Static helpers shared by the screens: toasts, date and time text, price and string formatting,
 * keyboard and network checks, map and share intents, address filtering and the password checksum.
 * Most keep no state. getPriceText and isTakeAway read saved values through SharedPreferenceUtil,
 * so their results depend on the configuration and last order already stored there. Date and time
 * text follows the device's default locale and time zone, while the price amount always uses a dot
 * for decimals.
 */
package teldevik.com.tap.commons.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ConfirmAlertCallback;
import teldevik.com.tap.events.presenter.PaymentModesPresenter;
import teldevik.com.tap.orderonline.models.BrandUserAddressResponseDTO;
import teldevik.com.tap.orderonline.models.OutletModel;
import teldevik.com.tap.orderonline.models.responsemodel.UserDetailsResponseModel;
import teldevik.com.tap.orderonline.presentor.PickupMenuPresenter;

public class Utils {

    /**
     * A day, as the pre-order slots name it.
     */
    public static final String DEFAULT_TIME_FORMAT2 = "dd MMM yyyy";
    /**
     * A time of day.
     */
    public static final String DEFAULT_TIME_FORMAT3 = "hh:mm a";
    /**
     * A date, as the loyalty screens show it.
     */
    public static final String DEFAULT_TIME_FORMAT8 = "dd MMM yyyy";

    public static void toast(Context context, String message) {
        // A null context shows nothing instead of throwing.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toast(Context context, int message) {
        if (context != null) {
            toast(context, context.getString(message));
        }
    }

    public static void toast(Context context, String message, int duration) {
        if (context != null) {
            // Any duration other than LENGTH_LONG, including a raw millisecond count, becomes
            // LENGTH_SHORT, because Toast takes one of its two constants.
            Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String formatDate(Date date, String format) {
        // A new formatter is made on each call because SimpleDateFormat keeps state while it works
        // and the pattern differs between callers.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static Calendar getCalendarInstance(Context context, long millis) {
        // The context is unused; the calendar takes the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static Date getDate(Context context, long millis) {
        return getCalendarInstance(context, millis).getTime();
    }

    /**
     * The start of a day written in DEFAULT_TIME_FORMAT2, in milliseconds.
     */
    public static Long getMidNightEpochSeconds(Context context, String date) {
        try {
            // With no time in the pattern, the parse lands at 00:00 in the default time zone. The
            // month name must be in the default locale's language, or parsing fails.
            return new SimpleDateFormat(DEFAULT_TIME_FORMAT2, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            // A parse failure becomes an unchecked exception, so callers must pass text in this
            // exact pattern.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The text in the font that the string resource names.
     */
    public static SpannableString getTextWithCustomFont(Context context, String text, int fontName) {
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text, from 0 to its length, and TypefaceSpan takes the
        // resource's text as a font family name.
        spannable.setSpan(new TypefaceSpan(context.getString(fontName)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * What a closed outlet says: its hours.
     */
    public static String getOperationalTimeString(Context context, OutletModel outlet) {
        return context.getString(R.string.message_outlet_is_closed) + " " + getOutletHours(context, outlet);
    }

    public static String getOutletHours(Context context, OutletModel outlet) {
        // Both times go through formatTimeOfDay before filling the label's format arguments.
        return context.getString(R.string.label_outlet_hours, formatTimeOfDay(outlet.getOpenTime()), formatTimeOfDay(outlet.getCloseTime()));
    }

    private static String formatTimeOfDay(String time) {
        try {
            // Example: "14:30" parses with HH:mm and comes back as "02:30 PM" in hh:mm a, with the
            // AM/PM text following the default locale.
            return formatDate(new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time), DEFAULT_TIME_FORMAT3);
        } catch (ParseException | NullPointerException e) {
            // A null time, or text not in HH:mm, is shown as it came, with null written as "null",
            // so the label is still built.
            return String.valueOf(time);
        }
    }

    /**
     * The price with the currency symbol, an amount with two decimals.
     */
    public static String getPriceText(Context context, String price) {
        try {
            // Locale.US keeps a dot as the decimal separator on any device: "12.5" becomes "12.50"
            // and "7" becomes "7.00".
            price = String.format(Locale.US, "%.2f", Double.parseDouble(price));
        } catch (NumberFormatException | NullPointerException e) {
            // shown as it is
        }
        // Text that is not a number keeps its own form, and a null price prints as "null" after
        // the symbol. The symbol is read from preferences on every call.
        return SharedPreferenceUtil.getInstance(context).getCurrencySymbol() + price;
    }

    public static boolean checkNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * A text of the server's settings, where a written \\n is a new line.
     */
    public static String formatCustomString(String text) {
        // Trimming happens first, so spaces at the ends go, but a written backslash-n at either
        // end still becomes a line break.
        return text.trim().replace("\\n", "\n");
    }

    public static void commitTransaction(FragmentTransaction transaction) {
        // The commit goes through even after the activity has saved its state, where a plain
        // commit would throw; the change can then be missing after the state is restored.
        transaction.commitAllowingStateLoss();
    }

    public static void hideKeyboardFrom(Activity activity) {
        // With nothing focused there is no window to take a token from, so the keyboard is left as
        // it is.
        if (activity.getCurrentFocus() != null) {
            hideSoftKeyboard(activity, activity.getCurrentFocus());
        }
    }

    /**
     * Kilometres, to one decimal, from metres.
     */
    public static String MetersToKm(Double meters) {
        // Example: 1540.0 metres gives 1.54, written as "1.5", or "1,5" where the default locale
        // uses a comma.
        return String.format(Locale.getDefault(), "%.1f", meters / 1000);
    }

    /**
     * Hands the place to a maps app for directions.
     */
    public static void navigate(Double latitude, Double longitude, String name, Context context) {
        // The coordinates go both in the geo path and in the query, with the name in brackets as
        // the pin label; Uri.encode keeps spaces or brackets in the name from breaking the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(name) + ")"));
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the maps app.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then nothing is hidden.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The saved addresses in the locality, or, with otherLocations, those outside it.
     */
    public static List<BrandUserAddressResponseDTO> filteredValidAddresses(UserDetailsResponseModel data, boolean otherLocations, Integer locationId) {
        List<BrandUserAddressResponseDTO> found = new ArrayList<>();
        if (data != null && data.getAddresses() != null) {
            for (BrandUserAddressResponseDTO address : data.getAddresses()) {
                // A null locationId matches no address, so otherLocations true then returns every
                // address and false returns none.
                boolean inLocality = locationId != null && locationId.equals(address.getLocationId());
                // One test serves both filters: keep a row when inLocality differs from
                // otherLocations. Example: with locationId 5 and addresses at 5 and 7, false keeps
                // the one at 5, and true keeps the one at 7.
                if (inLocality != otherLocations) {
                    found.add(address);
                }
            }
        }
        return found;
    }

    /**
     * Whether the order being made is for pickup rather than delivery.
     */
    public static boolean isTakeAway(Context context) {
        // Reads the service of the saved order details, so setLastOrderDetails must already hold
        // the current order.
        return SharedPreferenceUtil.getInstance(context).getLastOrderDetails().getServiceId() == PickupMenuPresenter.SERVICE_PICKUP;
    }

    public static boolean isOnline(PaymentModesPresenter mode) {
        return mode.isOnline();
    }

    /**
     * The country's dialling prefix that phone numbers are typed with.
     */
    public static String getPrefix(Context context) {
        return context.getString(R.string.phone_prefix);
    }

    public static void requestSMSPermissions(Activity activity) {
        // The request code 104 comes back in the activity's onRequestPermissionsResult, where the
        // handler must match it.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_SMS}, 104);
    }

    public static void showAlert(Context context, String title, String message, String positive, final ConfirmAlertCallback callback) {
        // The cancel button uses the platform's own text; closing the dialog by Back or an outside
        // tap calls neither callback.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> callback.onPositiveButtonClicked())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onNegativeButtonClicked())
                .show();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // isConnected rules out a network that exists but is still connecting.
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
                // %02x keeps the leading zero and writes a negative byte as its unsigned value, so
                // 0x0a gives "0a", -1 gives "ff", and the 32-byte digest always gives 64
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is turned into an unchecked
            // error instead of a checked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the user pick an app to send the text with.
     */
    public static void shareIntent(Activity activity, String chooserTitle, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser appears every time, even when the user has set a default app for sharing
        // text.
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    /**
     * A time in milliseconds, written in the given format.
     */
    public static String getTime(Context context, long millis, String format) {
        // The context is unused; the time is written in the default time zone and locale.
        return formatDate(new Date(millis), format);
    }

    /**
     * Gives a screen's own toolbar a back button that leaves the screen.
     */
    public static void addBackButton(Toolbar toolbar, final BaseActivity activity) {
        // Uses the appcompat library's back-arrow drawable.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // Going through onBackPressed keeps the activity's own back handling, such as popping its
        // fragment back stack, before the screen closes.
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
    }
}
