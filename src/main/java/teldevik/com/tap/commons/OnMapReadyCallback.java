package teldevik.com.tap.commons;

import com.google.android.gms.maps.GoogleMap;

import teldevik.com.tap.commons.Views.CustomMapView;

/**
 * Hears that the map of a CustomMapView is ready, and its taps; getData is what the map shows.
 */
public interface OnMapReadyCallback extends GoogleMap.OnMapClickListener {
    /**
     * mapView is the view whose map has become ready.
     */
    void onMapReady(GoogleMap googleMap, CustomMapView mapView);

    Object getData();
}
