/*
 * Wraps CleverTap's default SDK instance and pushes each named event with its property map as
 * given.
 */
package teldevik.com.tap.orderonline;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.HashMap;

/**
 * Sends the app's events to CleverTap.
 */
public class CleverTap {

    private final CleverTapAPI cleverTapAPI;

    public CleverTap(Context context) {
        // The shared default instance is fetched once for each wrapper.
        cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
    }

    public void logEvent(String name, HashMap<String, Object> data) {
        cleverTapAPI.pushEvent(name, data);
    }
}
