package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps: a marker's icon, the drawable resource it is made from.
 */
public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
