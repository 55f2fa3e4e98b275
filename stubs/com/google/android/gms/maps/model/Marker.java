package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps: a marker on the map.
 */
public class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
