package com.crashlytics.android.core;

import android.util.Log;

/**
 * Stand-in for Crashlytics' core (its crash log, not served): writes each line to the log.
 */
public class CrashlyticsCore {

    private static final CrashlyticsCore instance = new CrashlyticsCore();

    public static CrashlyticsCore getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.i("CrashlyticsCore", message);
    }
}
