package com.clevertap.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the CleverTap SDK (analytics, a hosted service): writes each event to the log.
 */
public class CleverTapAPI {

    private static final CleverTapAPI instance = new CleverTapAPI();

    public static CleverTapAPI getDefaultInstance(Context context) {
        return instance;
    }

    public void pushEvent(String eventName, Map<String, Object> eventActions) {
        Log.i("CleverTap", eventName + " " + eventActions);
    }
}
