/*
 * Wraps one outlet record for a list row that shows the outlet on a map and offers select, call
 * and direction actions. Each tap handler stores the chosen action in CURRENT_STATE before passing
 * this model to the item-click listener, so the listener calls getState() to decide what to do. A
 * tap on the map goes through onClick using the listener saved by bindListener, and it also
 * toggles the address panel. The layout also reads the open state, pre-order state, distance and
 * closure text, all built from the record.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;
import android.databinding.Bindable;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.OnMapReadyCallback;
import teldevik.com.tap.commons.Views.CustomMapView;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;

public class OutletViewModel extends BaseViewModel<OutletsWithDeliveryDetails> implements
        ListViewModel.BindItemClickListener<OutletViewModel>, OnMapReadyCallback {

    /**
     * Action codes kept in CURRENT_STATE and returned by getState(); MAP is the value until a call
     * or direction tap changes it.
     */
    public static final int ACTION_TYPE_MAP = 0;
    public static final int ACTION_TYPE_CALL = 1;
    public static final int ACTION_TYPE_DIRECTION = 2;
    /**
     * Set by bindListener and read only by onMapClick, because map taps get no listener from the
     * layout.
     */
    ListViewModel.OnItemClickListener listener;
    public int CURRENT_STATE = ACTION_TYPE_MAP;
    /**
     * Flipped by onClick, but it stays false for outlets with no address because setShowAddress
     * ignores changes then.
     */
    public boolean showAddress = false;

    public OutletViewModel(OutletsWithDeliveryDetails data, Context context) {
        super(data, context);
    }

    @Override
    public OutletsWithDeliveryDetails getData() {
        return super.getData();
    }

    @Override
    public void onMapReady(GoogleMap map, CustomMapView mapView) {

        // Initialises the Maps SDK with the application context before BitmapDescriptorFactory is
        // used below for the marker icon.
        MapsInitializer.initialize(getContext().getApplicationContext());
        MyLogger.debug("on map ready");
        // The model handles map clicks itself, so tapping the map acts like tapping the row (see
        // onMapClick).
        map.setOnMapClickListener(this);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        if (data.getLatitude() != null && data.getLongitude() != null) {
            LatLng latLng = new LatLng(data.getLatitude(), data.getLongitude());
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)      // Sets the center of the map to the outlet location
                    .bearing(45)         // Sets the orientation of the camera to north-east
                    .tilt(90)            // Sets the tilt of the camera
                    .zoom(18)            // Sets the zoom
                    .build();            // Creates a CameraPosition from the builder
            // Animates to the position over 18 milliseconds; the callback does nothing when the
            // animation finishes or is cancelled.
            map.animateCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition), 18, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

            // Places one marker at the outlet, using the app's own marker drawable instead of the
            // default pin.
            map.addMarker(new MarkerOptions().position(latLng))
                    .setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_icon));

        } else {
            // No outlet location: show a wide view of the default region
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(20.5937, 78.9629), 3));
        }


    }


    public boolean isOutletOpen() {
        // A missing record or an unknown open flag counts as closed.
        return data != null && data.getOutletOpen() != null ? data.getOutletOpen() : false;

    }

    public boolean hasPreOrder() {
        // True only when pre-ordering is allowed and the outlet is also active.
        return data.getPreOrder() && data.getActive();
    }

    public String getErrorMessage() {
        // Uses the outlet's own closure message when it has one, else the generic closed string.
        // The pre-order prompt is added after a space and newline only when hasPreOrder() holds;
        // otherwise the text ends with that space and newline.
        String message = Utils.checkNullOrEmpty(data.getOutletClosureMessage()) ? Utils.getString(getContext()
                , R.string.message_outlet_is_closed) :
                data.getOutletClosureMessage();
        return message + " \n" + (hasPreOrder() ?
                Utils.getString(getContext(), R.string.message_preorder_now) :
                "");
    }

    public String getActionText() {
        // Open outlets show "Select", closed outlets that take pre-orders show "PRE-ORDER", and
        // all others get an empty label.
        return isOutletOpen() ? "Select" : hasPreOrder() ? "PRE-ORDER" : "";
    }

    public String getDistance() {
        // The distance is in meters and Utils.MetersToKm converts it, with " Kms away" added
        // after; an unknown distance gives an empty string.
        return data.getDistance() != null ? Utils.MetersToKm(data.getDistance()) +
                " Kms away" : "";
    }

    public void onClick(View v, ListViewModel.OnItemClickListener listener) {
        // A row tap resets the action to MAP, so the listener never sees a CALL or DIRECTION state
        // left from an earlier tap.
        CURRENT_STATE = ACTION_TYPE_MAP;

        setShowAddress(!isShowAddress());

        // Analytics errors are printed and swallowed so they cannot stop the tap from being
        // handled.
        try {
            LogEvent.with(getContext()).name("LT Click on Search in Location").submit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only open outlets or outlets that take pre-orders are passed on; a tap on any other
        // closed outlet just toggles the address.
        if (listener != null && (isOutletOpen() || hasPreOrder())) {
            listener.onItemClick(this);
        }
    }

    public void onCall(View v, ListViewModel.OnItemClickListener listener) {
        CURRENT_STATE = ACTION_TYPE_CALL;
        if (listener != null) {
            listener.onItemClick(this);
        }
    }

    public void onNavigate(View v, ListViewModel.OnItemClickListener listener) {
        CURRENT_STATE = ACTION_TYPE_DIRECTION;
        if (listener != null) {
            listener.onItemClick(this);
        }
        // The listener hears about the tap first, then directions are opened here too, but only if
        // coordinates exist.
        navigate();
    }

    public int getState() {
        return CURRENT_STATE;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        MyLogger.debug("clicked here");
        // Sends the map tap through onClick with the listener from bindListener, passing no View.
        this.onClick(null, listener);
    }

    @Bindable
    public boolean isShowAddress() {
        return showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        // With an empty address the flag stays unchanged and no change is announced, so the
        // address panel never opens with nothing in it.
        if (!getAddress().isEmpty()) {
            this.showAddress = showAddress;
        } else {
            return;
        }
        notifyPropertyChanged(BR.showAddress);

    }

    public String getAddress() {
        return data != null && data.getAddress() != null ?
                data.getAddress() : "";
    }

    @Override
    public void bindListener(ListViewModel.OnItemClickListener<OutletViewModel> listener) {
        this.listener = listener;
    }

    public void navigate() {
        // Opens directions only when both coordinates are present; canNavigate applies the same
        // test for the layout.
        if (getData() != null && getData().getLatitude() != null && getData().getLongitude() != null) {
            Utils.navigate(getData().getLatitude(),
                    getData().getLongitude(), getData().getOutletName(),
                    getContext());
        }
    }

    public boolean canNavigate() {
        return getData() != null && getData().getLatitude() != null &&
                getData().getLongitude() != null;
    }

    public boolean canCall() {
        // A call is possible only when the contact details have a phone list whose first entry is
        // not null or empty.
        return getData() != null && getData().getContactDetailsList() != null
                && getData().getContactDetailsList().getPhone() != null &&
                !getData().getContactDetailsList().getPhone().isEmpty() &&
                !Utils.checkNullOrEmpty(getData().getContactDetailsList().getPhone().get(0));
    }
}
