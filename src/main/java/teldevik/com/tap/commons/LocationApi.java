/*
 * register stores the listener and starts a LocationHelper on the activity, with this object as
 * its callback. The first result, a location or any of the three failures, goes to the listener.
 * The listener is cleared first, so later results reach no one, and a new fix needs another
 * register.
 */
package teldevik.com.tap.commons;

import android.location.Location;

/**
 * Finds where the user is through a LocationHelper: a registered listener hears of one fix, or
 * that none could be had (permission or location settings refused).
 */
public class LocationApi implements LocationHelper.LocationCallback {

    private final BaseActivity activity;
    private LocationChangeListener listener;

    private LocationApi(BaseActivity activity) {
        this.activity = activity;
    }

    public static LocationApi with(BaseActivity activity) {
        return new LocationApi(activity);
    }

    public void register(LocationChangeListener listener) {
        this.listener = listener;
        LocationHelper.newInstance(activity.getSupportFragmentManager(), activity, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationChangeListener current = listener;
        // Cleared before the call, so a listener that calls register again keeps its new
        // registration.
        listener = null;
        if (current != null) {
            current.onLocationChanged(location);
        }
    }

    private void onFailed() {
        LocationChangeListener current = listener;
        listener = null;
        if (current != null) {
            current.onFailed();
        }
    }

    @Override
    public void onLocationSettingsFailed() {
        onFailed();
    }

    @Override
    public void onLocationSettingOnDenied() {
        onFailed();
    }

    @Override
    public void onLocationPermissionDenied(boolean neverShowAgain) {
        // neverShowAgain is not passed on: all three failures look the same to the listener.
        onFailed();
    }

    public interface LocationChangeListener {
        void onLocationChanged(Location location);

        void onFailed();
    }
}
