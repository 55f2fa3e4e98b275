/*
 * Stores app state in one private preferences file, mostly as Gson JSON under fixed keys. get and
 * put convert between objects and JSON, and the typed getters and setters are built on them. The
 * session token is kept as a plain string. A user counts as logged in only when both user data and
 * a token are present. getInstance returns a new wrapper each time, but every wrapper opens the
 * same named file through the application context, so they all see the same values.
 */
package teldevik.com.tap.commons.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import teldevik.com.tap.home.models.appconfiguration.Configurations;
import teldevik.com.tap.orderonline.models.CityModel;
import teldevik.com.tap.orderonline.models.menumodels.OrderDetails;
import teldevik.com.tap.orderonline.models.responsemodel.UserVerifiedModel;

/**
 * What the app keeps between starts: the configuration the server gave and the logged-in user.
 */
public class SharedPreferenceUtil {

    private static final String PREFERENCES = "tap";
    private static final String CONFIGURATIONS = "configurations";
    private static final String USER_DATA = "user_data";
    private static final String SESSION_TOKEN = "session_token";
    private static final String CITY = "city";
    private static final String LAST_ORDER_DETAILS = "last_order_details";
    private static final Gson gson = new Gson();
    private final SharedPreferences preferences;

    private SharedPreferenceUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        return new SharedPreferenceUtil(context);
    }

    private <T> T get(String key, Class<T> type) {
        // A missing key returns null rather than an object with default fields; getCurrencySymbol
        // and isUserLoggedIn rely on that null.
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    private void put(String key, Object value) {
        // Putting a null string removes the key, so get returns null afterwards; apply writes to
        // disk in the background, but reads through the same file see the new value at once.
        preferences.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    public Configurations getConfigurations() {
        return get(CONFIGURATIONS, Configurations.class);
    }

    public void setConfigurations(Configurations configurations) {
        put(CONFIGURATIONS, configurations);
    }

    public String getCurrencySymbol() {
        Configurations configurations = getConfigurations();
        // With no saved configuration the symbol is empty, so prices show a bare amount.
        return configurations == null ? "" : configurations.getCurrencySymbol();
    }

    public UserVerifiedModel getUserData() {
        return get(USER_DATA, UserVerifiedModel.class);
    }

    public void setUserData(UserVerifiedModel userData) {
        put(USER_DATA, userData);
    }

    public boolean isUserLoggedIn() {
        // Both parts must be saved; a token without user data, or user data without a token,
        // counts as logged out.
        return getUserData() != null && getSessionToken() != null;
    }

    public String getSessionToken() {
        return preferences.getString(SESSION_TOKEN, null);
    }

    public void setSessionToken(String sessionToken) {
        preferences.edit().putString(SESSION_TOKEN, sessionToken).apply();
    }

    public void addCity(CityModel city) {
        put(CITY, city);
    }

    public void removeCity() {
        preferences.edit().remove(CITY).apply();
    }

    public OrderDetails getLastOrderDetails() {
        return get(LAST_ORDER_DETAILS, OrderDetails.class);
    }

    public void setLastOrderDetails(OrderDetails orderDetails) {
        put(LAST_ORDER_DETAILS, orderDetails);
    }
}
