package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' location: the fused location is the platform
 * LocationManager's (its last known fix, and its GPS updates), and the location settings check
 * answers success.
 */
public class LocationServices {

    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();
        private final Map<LocationListener, GoogleApiClient> clients = new HashMap<>();

        public Location getLastLocation(GoogleApiClient client) {
            Location gps = manager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager(client).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        /**
         * Does not check that the client is connected; real Play services throws
         * IllegalStateException when it is not.
         */
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            android.location.LocationListener platform = new android.location.LocationListener() {
                int left = request.numUpdates;

                @Override
                public void onLocationChanged(Location location) {
                    if (--left <= 0) {
                        removeLocationUpdates(client, listener);
                    }
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            listeners.put(listener, platform);
            clients.put(listener, client);
            // Uses only the GPS provider with the request's interval, ignoring priority and
            // fastest interval, and calls back on the main looper, where the real API calls back
            // on the calling thread's looper.
            manager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0, platform, Looper.getMainLooper());
        }

        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener platform = listeners.remove(listener);
            clients.remove(listener);
            if (platform != null) {
                manager(client).removeUpdates(platform);
            }
        }

        /**
         * Drops every update asked for through the client, as disconnecting it does.
         */
        public void removeLocationUpdates(GoogleApiClient client) {
            for (LocationListener listener : new ArrayList<>(listeners.keySet())) {
                if (clients.get(listener) == client) {
                    removeLocationUpdates(client, listener);
                }
            }
        }
    }

    public static class SettingsApi {
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            return new PendingResult<>(new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS)));
        }
    }
}
