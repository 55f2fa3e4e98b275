package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps: hears that a map is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
