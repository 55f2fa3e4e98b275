package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps: makes marker icons.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
