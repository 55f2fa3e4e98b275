/*
 * Obtains one device location for its host screen as a headless, retained fragment and reports the
 * outcome through LocationCallback. onCreate checks runtime permissions, then
 * initAppAfterCheckingLocation either builds and connects a Play services client, whose
 * onConnected runs a location-settings check, or hands over a cached fix. When settings pass,
 * checkLocationAndInit tries the fused last known location and then a one-shot fused request,
 * while a GPS LocationManager listener runs alongside. Whichever fix arrives is stored in the
 * static sLastLocation and delivered. The settings dialog and the permission answers come back
 * through onActivityResult and onRequestPermissionsResult, which resume the same chain.
 */
package teldevik.com.tap.commons;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import teldevik.com.tap.commons.util.PermissionUtil;
import teldevik.com.tap.commons.util.Utils;

public class LocationHelper extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Created lazily by initAppAfterCheckingLocation and disconnected in onDestroy; null means the
     * chain has not reached the client step yet.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Built once by createLocationRequest and shared by the settings check and the one-shot fused
     * request.
     */
    LocationRequest mCoarseLocationRequest;
    /**
     * Set only by the callback constructor and cleared in onDetach, so every use checks it for
     * null; after detach, fixes are still cached but not delivered.
     */
    private LocationCallback mCallback;
    /**
     * Static, so a fix outlives this fragment: a later helper finds it in
     * initAppAfterCheckingLocation and delivers it at once without a new request.
     */
    private static Location sLastLocation;
    /**
     * Cached in onAttach; it is the context for the client builder, the settings resolution dialog
     * and removing the GPS listener.
     */
    private Activity mActivity;
    /**
     * One listener object for the fragment's lifetime, so removeUpdates unregisters the same
     * instance that requestLocationUpdates registered.
     */
    private LocationListener locationListener=new MyLocationListener();
    /**
     * Static, so the flag is shared by every helper in the process.
     */
    private static boolean sLoationPermissionDenied = false;

    public interface LocationCallback {
        /**
         * Receives a non-null fix, from the cache, the GPS listener or the one-shot fused request.
         */
        void onLocationChanged(Location location);
        /**
         * Reported when the client fails to connect, settings cannot be changed, the resolution
         * intent cannot be sent, the dialog returns an unexpected result, or checkLocationAndInit
         * throws.
         */
        void onLocationSettingsFailed();
        /**
         * Reported when the user cancels the location-settings dialog.
         */
        void onLocationSettingOnDenied();
        /**
         * neverShowAgain is true unless the system would show a rationale for both location
         * permissions.
         */
        void onLocationPermissionDenied(boolean neverShowAgain);
    }

    /**
     * Used when the framework recreates the fragment; such an instance has no callback, so fixes
     * are only cached.
     */
    public LocationHelper() {
    }

    /**
     * Adds the helper as a view-less fragment tagged "LocationHelper"; the permission check and
     * location chain start in its onCreate once the transaction runs, not here.
     */
    public static LocationHelper newInstance(FragmentManager manager, Activity activity, LocationCallback callback){
        FragmentTransaction transaction = manager.beginTransaction();
        LocationHelper locationHelper = new LocationHelper(callback);
        transaction.add(locationHelper, "LocationHelper");
        Utils.commitTransaction(transaction);
        return locationHelper;
    }

    public LocationHelper(LocationCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the client and listener across configuration changes.
        setRetainInstance(true);
        // Runs after onAttach, so mActivity is already set for the permission check.
        checkLocationPermissions();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached for use after detach; the cast on the next line requires the host to be a
        // BaseActivity, or it throws ClassCastException.
        mActivity=getActivity();
        ((BaseActivity) getActivity()).registerBaseFragment(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending requests keep running and still fill sLastLocation; only delivery stops.
        mCallback =null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen is gone for good: its GPS updates and the client go with it.
        removePassiveLocationUpdates(mActivity);
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Returns the shared cached fix, or null until some source has produced one.
     */
    public Location getLocation() {
        return sLastLocation;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void startFetchingLocation() {

    }

    /**
     * Picks one of three steps: with no client it builds and connects one and onConnected
     * continues; a connected client without a fix runs the settings check, while a client still
     * connecting does nothing here because onConnected will; a cached fix is delivered and the GPS
     * listener removed.
     */
    private void initAppAfterCheckingLocation() {
        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
        }else if (sLastLocation==null){
            if (mGoogleApiClient.isConnected()){
                checkIfLocationServicesEnabled();
            }
        } else {
            Log.d("SalaatTimesActivity",sLastLocation.getLatitude()+","+sLastLocation.getLongitude());
            if (mCallback != null) {
                mCallback.onLocationChanged(sLastLocation);
            }
            removePassiveLocationUpdates(mActivity);
        }
    }


    /**
     * connect() is asynchronous; onConnected or onConnectionFailed carries the flow on.
     */
    private synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    public void stopLocationUpdates() {
    }

    /**
     * Tries the cheapest sources first: with no cached fix it starts the GPS listener and reads
     * the fused last known location. If that is still null a one-shot fused request is made,
     * otherwise initAppAfterCheckingLocation delivers the fix. Any exception here, such as a
     * SecurityException when permission is missing, becomes onLocationSettingsFailed.
     */
    private void checkLocationAndInit() {
        try {
            if (sLastLocation == null) {

                Intent intent = new Intent(getActivity(), LocationApi.class);
                PendingIntent locationListenerPassivePendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                requestPassiveLocationUpdates(getActivity(), locationListenerPassivePendingIntent);

                sLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            }

            if (sLastLocation == null) {
                // createLocationRequest allows a single update and the listener also removes
                // itself, so it fires at most once per request.
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, createLocationRequest(), new com.google.android.gms.location.LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // The fused fix overwrites any cached one; the GPS listener is removed
                        // only when a callback is present to receive the fix.
                        sLastLocation = location;
                        if (mCallback != null) {
                            if (sLastLocation != null) {
                                mCallback.onLocationChanged(sLastLocation);
                                removePassiveLocationUpdates(getActivity());
                            }
                        }
                        // A fix is told above; without one the settings are checked again.
                        if (sLastLocation == null) initAppAfterCheckingLocation();
                        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
                    }
                });
            } else {
                initAppAfterCheckingLocation();
            }
        } catch (Exception e) {
            if (mCallback != null) {
                mCallback.onLocationSettingsFailed();
            }
        }
    }

    /**
     * Example: interval 5 * 1000 = 5000 ms preferred, 1000 ms fastest, and setNumUpdates(1) ends
     * the request after the first fix.
     */
    private LocationRequest createLocationRequest() {
        if (mCoarseLocationRequest == null) {
            mCoarseLocationRequest = new LocationRequest();
            mCoarseLocationRequest.setInterval(5 * 1000);
            mCoarseLocationRequest.setFastestInterval(1000);
            mCoarseLocationRequest.setNumUpdates(1);
            mCoarseLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }
        return mCoarseLocationRequest;
    }

    /**
     * Asks Play services whether current settings satisfy createLocationRequest;
     * setAlwaysShow(true) marks location as required, which changes the wording of the dialog.
     */
    private void checkIfLocationServicesEnabled() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(createLocationRequest());
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                // SUCCESS goes on to a fix; RESOLUTION_REQUIRED opens the system dialog, whose
                // answer returns with request code 101; SETTINGS_CHANGE_UNAVAILABLE reports
                // failure. Any other code gets no callback.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        checkLocationAndInit();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(mActivity, 101);
                        } catch (IntentSender.SendIntentException e) {
                            if (mCallback != null) mCallback.onLocationSettingsFailed();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        MyLogger.debug("here");
                        if (mCallback != null) mCallback.onLocationSettingsFailed();
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101, from the settings dialog, is handled; other codes are not passed
        // to super.
        switch (requestCode) {
            case 101:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The user turned location on, so the chain restarts at
                        // checkLocationAndInit without a second settings check.
                        checkLocationAndInit();
                        break;
                    case Activity.RESULT_CANCELED:
                        if (mCallback != null) {
                            mCallback.onLocationSettingOnDenied();
                        }
                        break;
                    default:
                        if (mCallback != null) mCallback.onLocationSettingsFailed();

                }
                break;
        }
    }

    /**
     * Each call runs the settings check, which leads on to a fix.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        checkIfLocationServicesEnabled();
    }

    /**
     * Only logged; no callback is made.
     */
    @Override
    public void onConnectionSuspended(int i) {
        MyLogger.error("connection suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        MyLogger.error("connection failed");
        if (mCallback != null) mCallback.onLocationSettingsFailed();
    }

    /**
     * When PermissionUtil.isMNC() is false no runtime request is made: the chain starts and the
     * GPS listener is registered directly. Otherwise both fine and coarse permission must be held;
     * if either is missing both are requested with code 103 and onRequestPermissionsResult
     * resumes.
     */
    public void checkLocationPermissions() {
        if (!PermissionUtil.isMNC()) {
            initAppAfterCheckingLocation();

            Intent intent = new Intent(getActivity(), LocationApi.class);
            PendingIntent locationListenerPassivePendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            requestPassiveLocationUpdates(getActivity(), locationListenerPassivePendingIntent);

            return;
        }

        if (!PermissionUtil.hasSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                || !PermissionUtil.hasSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (!isLoationPermissionDenied()) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 103);
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 103);
            }
        } else {
            initAppAfterCheckingLocation();
        }
    }

    /**
     * Writes the static flag, so it applies to every helper instance.
     */
    public void setLoationPermissionDenied(boolean mLoationPermissionDenied) {
        this.sLoationPermissionDenied = mLoationPermissionDenied;
    }

    public static boolean isLoationPermissionDenied() {
        return sLoationPermissionDenied;
    }

    /**
     * An empty grantResults, as when the request is interrupted, is ignored. Only the first
     * result, for fine location, decides; a grant re-enters checkLocationPermissions, which starts
     * the chain once both permissions are held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 103:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkLocationPermissions();
                } else {
                    Log.i("BaseActivity", "LOCATION permission was NOT granted.");
                    setLoationPermissionDenied(true);
                    try {
                        // Example: after a plain refusal both rationales are true, giving
                        // onLocationPermissionDenied(false); once the user asked not to be asked
                        // again a rationale is false, giving true.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getParentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) &&
                                ActivityCompat.shouldShowRequestPermissionRationale(getParentActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            if (mCallback != null) mCallback.onLocationPermissionDenied(false);
                        } else {
                            if (mCallback != null) mCallback.onLocationPermissionDenied(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Registers locationListener with the GPS provider at 0 ms and 0 m, so fixes arrive until
     * removePassiveLocationUpdates. Without permission the SecurityException is swallowed and
     * nothing is registered.
     */
    public void requestPassiveLocationUpdates(Context context, PendingIntent listener) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        } catch (SecurityException e) {
        }
    }

    /**
     * A null context removes nothing; callers that may run after detach pass the activity cached
     * in onAttach.
     */
    public void removePassiveLocationUpdates(Context context){
        if (context!=null) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            try {
                locationManager.removeUpdates(locationListener);
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * Receives GPS fixes; the first non-null one is cached, the listener unregisters itself, then
     * the fix goes to the callback if any. Null locations are ignored and provider events do
     * nothing.
     */
    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location loc) {
            if (loc!=null) {
                sLastLocation = loc;
                Log.d("LOCATION CHANGED", loc.getLatitude() + "");
                Log.d("LOCATION CHANGED", loc.getLongitude() + "");
                removePassiveLocationUpdates(mActivity);
                if (mCallback!=null){
                    mCallback.onLocationChanged(loc);
                }
            }
        }
        @Override
        public void onProviderDisabled(String provider) {
        }
        @Override
        public void onProviderEnabled(String provider) {
        }
        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    }

}
