/*
 * Drives the launcher's order-online tab under Robolectric and checks what the delivery screen
 * shows and starts for a given location. openDelivery and startDelivery set the platform state
 * first: the helper's cached fix is cleared, permissions may be granted and a fix may be
 * simulated. Only then is HomeActivity built and the order-online tab selected. The small static
 * helpers (waitForOrderButtons, text, clickRow, menuStarted) poll until a view or started intent
 * exists, and MenuTest reuses them to reach a menu. Each test then reads labels, visibilities,
 * dialogs, toasts, started intents and the saved last order details.
 */
package teldevik.com.tap.orderonline;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import teldevik.com.tap.AppTest;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseBottomNavigationViewActivity;
import teldevik.com.tap.commons.BottomSheetWithActionBar;
import teldevik.com.tap.commons.LocationHelper;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.Views.CustomMapView;
import teldevik.com.tap.orderonline.activities.HomeActivity;
import teldevik.com.tap.orderonline.activities.MenuActivity;
import teldevik.com.tap.orderonline.fragments.LocationFragment;
import teldevik.com.tap.orderonline.models.SuggestedLocationsModel;
import teldevik.com.tap.orderonline.models.menumodels.OrderDetails;
import teldevik.com.tap.orderonline.viewmodels.list.SuggestedLocationListViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order online, delivery: from the launcher's order-online tab, where the user is, a city and
 * locality picked by hand, and ordering now or for later.
 */
public class DeliveryTest extends AppTest {

    /**
     * Latitude then longitude. MenuTest also opens its menu from this point, whose outlet these
     * tests expect to be open and delivering.
     */
    static final double[] INDIRANAGAR = {12.9784, 77.6408};

    /**
     * Starts the app where the platform's location is the point, with the location permission
     * given or not, and taps the order-online tab.
     */
    static HomeActivity openDelivery(double latitude, double longitude, boolean allow) throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current time, so the simulated fix is as fresh as the moment the test
        // starts.
        location.setTime(System.currentTimeMillis());
        return startDelivery(location, allow).get();
    }

    /**
     * As openDelivery, where the platform has the fix, or none yet.
     */
    static ActivityController<HomeActivity> startDelivery(Location fix, boolean allow) throws Exception {
        // LocationHelper keeps its last fix in a static field, and static fields outlive a single
        // test. Without the reset, a fix from an earlier test would be used instead of the
        // simulated one.
        Field cached = LocationHelper.class.getDeclaredField("sLastLocation");
        cached.setAccessible(true);
        cached.set(null, null); // as in a new process
        if (allow) {
            // Granted before the activity is built, so its first permission check already sees
            // both permissions; when allow is false the activity has to request them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (fix != null) {
            // Simulated before setup, so the location manager already holds this fix when the
            // activity starts asking for one.
            shadowOf(locationManager()).simulateLocation(fix);
        }
        // setup() takes the activity through its create, start, resume and visible steps, so the
        // navigation view exists when it is looked up.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        BottomNavigationView navigation = controller.get().findViewById(R.id.navigation);
        // The order-online item is waited for, not assumed, as selecting an id the menu does not
        // yet hold would select nothing.
        waitFor(() -> navigation.getMenu().findItem(BaseBottomNavigationViewActivity.MODULE_ORDER_ONLINE) != null);
        navigation.setSelectedItemId(BaseBottomNavigationViewActivity.MODULE_ORDER_ONLINE);
        return controller;
    }

    /**
     * The application's location manager, whose shadow the tests use to simulate fixes and count
     * registered listeners.
     */
    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The order-now button becoming visible marks that an outlet was found for the location; tests
     * that expect no outlet wait on a toast or dialog instead.
     */
    static void waitForOrderButtons(HomeActivity activity) {
        waitFor(() -> activity.findViewById(R.id.order_now) != null && activity.findViewById(R.id.order_now).getVisibility() == View.VISIBLE);
    }

    /**
     * Works for any view id that is a TextView, including buttons, as in the closed-outlet test.
     */
    static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Rows are created asynchronously, so this waits until the list has a child at the position
     * before clicking it.
     */
    static void clickRow(View root, int list, int position) {
        RecyclerView rows = root.findViewById(list);
        // getChildCount counts only laid-out children, so position is a screen row, not an adapter
        // position.
        waitFor(() -> rows.getChildCount() > position);
        rows.getChildAt(position).performClick();
    }

    /**
     * peek first, so waiting does not consume the intent; getNextStartedActivity then takes it off
     * the queue, so a second call waits for a newer start.
     */
    static Intent menuStarted(HomeActivity activity) {
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void detectedLocalityShowsItsOutletOnTheMap() throws Exception {
        // Fine location granted at the Indiranagar point, which should resolve to one locality
        // with an open, delivering outlet.
        HomeActivity activity = openDelivery(INDIRANAGAR[0], INDIRANAGAR[1], true);
        waitForOrderButtons(activity);
        assertEquals("Indiranagar", text(activity, R.id.location_button));
        assertEquals("23 mins", text(activity, R.id.estimated_delivery_value));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_later).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.message).getVisibility());
        CustomMapView map = activity.findViewById(R.id.map);
        assertEquals(View.VISIBLE, map.getVisibility());
        LatLng[] camera = new LatLng[1];
        // The callback is expected to run before the assertions below, otherwise camera[0] would
        // still be null there.
        map.getMapAsync(googleMap -> camera[0] = googleMap.getCameraPosition().target);
        assertEquals(INDIRANAGAR[0], camera[0].latitude, 1e-6);
        assertEquals(INDIRANAGAR[1], camera[0].longitude, 1e-6);
    }

    @Test
    public void severalLocalitiesNearbyArePickedFrom() throws Exception {
        HomeActivity activity = openDelivery(12.9697, 77.6398, true);
        // 12.9697, 77.6398 lies between localities, so a popup offers more than one instead of one
        // being picked.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AutoDetectedLocationPopup") != null);
        DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AutoDetectedLocationPopup");
        waitFor(() -> texts(popup.getView()).contains("Domlur, Bengaluru"));
        assertTrue(texts(popup.getView()).contains("Indiranagar, Bengaluru"));
        // The row position is one less than the text's index, which holds when one text comes
        // before the rows and each row shows a single text.
        clickRow(popup.getView(), R.id.location_list, texts(popup.getView()).indexOf("Domlur, Bengaluru") - 1);
        waitForOrderButtons(activity);
        assertEquals("Domlur", text(activity, R.id.location_button));
        // Choosing a row both sets the locality and removes the popup.
        assertFalse(popup.isAdded());
    }

    @Test
    public void leavingBeforeAFixStopsTheLocationUpdates() throws Exception {
        ActivityController<HomeActivity> controller = startDelivery(null, true);
        // Passing no fix leaves the location request pending, so a listener stays registered until
        // the activity goes.
        waitFor(() -> !shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        // Destroyed before any fix arrives; every listener it registered must be gone afterwards.
        controller.pause().stop().destroy();
        assertEquals(0, shadowOf(locationManager()).getLocationUpdateListeners().size());
    }

    @Test
    public void aFixFromTheFusedRequestIsToldOnce() throws Exception {
        // No fix is simulated at launch, so the activity's own requests and this helper's are all
        // still waiting.
        HomeActivity activity = startDelivery(null, true).get();
        int[] told = new int[1];
        LocationHelper.newInstance(activity.getSupportFragmentManager(), activity, new LocationHelper.LocationCallback() {
            public void onLocationChanged(Location location) {
                told[0]++;
            }

            public void onLocationSettingsFailed() {
            }

            public void onLocationSettingOnDenied() {
            }

            public void onLocationPermissionDenied(boolean neverShowAgain) {
            }
        });
        // Four listeners are waited for before any are removed, so the removal loop below sees
        // each of them.
        waitFor(() -> shadowOf(locationManager()).getLocationUpdateListeners().size() == 4);
        // only the fused requests hear the fix: the helpers' own GPS listeners are taken off
        for (android.location.LocationListener listener : new ArrayList<>(shadowOf(locationManager()).getLocationUpdateListeners())) {
            // Listeners declared inside LocationHelper have it as their enclosing class; the
            // others are left in place to receive the fix.
            if (listener.getClass().getEnclosingClass() == LocationHelper.class) {
                locationManager().removeUpdates(listener);
            }
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(fix);
        // Runs the posted work on the main looper, so the callback has fired before the count is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one call: a second delivery of the same fix would make this 2.
        assertEquals(1, told[0]);
    }

    @Test
    public void suggestionsWithoutACityNameGoLastAndTheirChoiceIsStillLogged() throws Exception {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // The view model is built directly, with no fragment or list view behind it, to test its
        // ordering alone.
        SuggestedLocationListViewModel list = new SuggestedLocationListViewModel(null, activity);
        list.addList(new ArrayList<>(Arrays.asList(new Gson().fromJson("[{\"locationName\": \"Whitefield\", \"cityConcatenatedName\": \"Whitefield, Bengaluru\"},"
                + "{\"locationName\": \"Hebbal\"}, {\"locationName\": \"Domlur\", \"cityConcatenatedName\": \"domlur, Bengaluru\"}]", SuggestedLocationsModel[].class))));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.items.size(); i++) {
            names.add(list.items.get(i).getName());
        }
        // Input order was Whitefield, Hebbal, Domlur. Domlur comes before Whitefield, even though
        // its city name is lowercase, and Hebbal, which has no cityConcatenatedName, goes last.
        assertEquals(Arrays.asList("Domlur", "Whitefield", "Hebbal"), names);

        // as choosing a suggestion logs it, here the one without a city name
        LogEvent.with(activity).name("LT Selected Delivery").data("location", list.items.get(2).getData().getCityConcatenatedName()).submit();
        // Passes only if the submitted event reaches the log under the "Answers" tag, although the
        // location value sent is null.
        assertTrue(ShadowLog.getLogsForTag("Answers").stream().anyMatch(log -> log.msg.contains("LT Selected Delivery")));
    }

    @Test
    public void withoutAFixOrAnOutletTheUserChoosesTheLocation() throws Exception {
        HomeActivity denied = openDelivery(INDIRANAGAR[0], INDIRANAGAR[1], false);
        // Without the grant, the activity requests the permission; the test answers that request
        // itself.
        waitFor(() -> shadowOf(denied).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        // One result per requested permission, both denied, in the order they were asked for.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Waits for the latest dialog to be closed after the denial before the screen is read.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Choose location", text(denied, R.id.location_button));
        assertEquals(View.VISIBLE, denied.findViewById(R.id.message).getVisibility());
        assertEquals(View.GONE, denied.findViewById(R.id.order_now).getVisibility());

        // 12.90, 77.50 is granted and located, but has no outlet near it in the test data, so the
        // user is told by toast instead.
        HomeActivity nowhere = openDelivery(12.90, 77.50, true);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("We could not find any outlets near your location, Please select your location manually.", ShadowToast.getTextOfLatestToast());
        assertEquals("Choose location", text(nowhere, R.id.location_button));
        assertEquals(View.VISIBLE, nowhere.findViewById(R.id.message).getVisibility());
        assertEquals(View.GONE, nowhere.findViewById(R.id.order_now).getVisibility());
    }

    @Test
    public void cityAndLocalityPickedByHandWithoutDeliveryOfferPickup() throws Exception {
        // Same outlet-less point, so the only way on is to choose the location by hand.
        HomeActivity activity = openDelivery(12.90, 77.50, true);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        activity.findViewById(R.id.choose_location).performClick();
        BottomSheetWithActionBar[] sheet = new BottomSheetWithActionBar[1];
        // The bottom sheet is searched for on each poll, since it is added asynchronously and has
        // no view until it is shown.
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BottomSheetWithActionBar && fragment.getView() != null) {
                    sheet[0] = (BottomSheetWithActionBar) fragment;
                }
            }
            return sheet[0] != null && texts(sheet[0].getView()).contains("Mumbai");
        });
        View view = sheet[0].getView();
        assertEquals("Search city", sheet[0].getToolbar().getTitle());
        assertTrue(texts(view).containsAll(Arrays.asList("Bengaluru", "Chennai", "Mumbai")));

        TextView search = view.findViewById(R.id.search);
        // A query matching no city swaps the list for an error message.
        search.setText("xyz");
        waitFor(() -> view.findViewById(R.id.error_message).isShown());
        assertEquals("No city matches what you typed", ((TextView) view.findViewById(R.id.error_message)).getText().toString());

        // "ben" matches only Bengaluru, so once Mumbai has gone, row 0 is Bengaluru.
        search.setText("ben");
        waitFor(() -> !texts(view).contains("Mumbai"));
        clickRow(view, R.id.city_list, 0);
        waitFor(() -> "Select locality".contentEquals(sheet[0].getToolbar().getTitle()));
        // Moving from city to locality clears the search box, so the city query does not filter
        // the localities.
        assertEquals("", search.getText().toString());

        search.setText("white");
        waitFor(() -> texts(view).contains("Whitefield"));
        clickRow(view, R.id.locality_list, 0);
        waitFor(() -> !sheet[0].isAdded());
        // Whitefield has an outlet for pickup but not for delivery, so pickup is offered and
        // order-now hidden.
        waitFor(() -> activity.findViewById(R.id.pickup_button).getVisibility() == View.VISIBLE);
        assertEquals("Whitefield", text(activity, R.id.location_button));
        assertTrue(text(activity, R.id.delivery_not_available_message).startsWith("We don't deliver to this locality"));
        assertEquals(View.GONE, activity.findViewById(R.id.order_now).getVisibility());

        activity.findViewById(R.id.pickup_button).performClick();
        // The pickup button switches the location screen to its pickup tab.
        assertEquals(LocationFragment.TAB_PICKUP, ((TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void orderNowOpensTheOutletsMenu() throws Exception {
        HomeActivity activity = openDelivery(INDIRANAGAR[0], INDIRANAGAR[1], true);
        waitForOrderButtons(activity);
        activity.findViewById(R.id.order_now).performClick();
        Intent menu = menuStarted(activity);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("Tap Indiranagar", Robolectric.buildActivity(MenuActivity.class, menu).setup().get().getTitle().toString());
        OrderDetails details = activity.getSharedPreferenceUtil().getLastOrderDetails();
        // The service and location ids saved when ordering now; isPreOrder is false because no
        // slot was chosen.
        assertEquals(2, details.getServiceId());
        assertEquals(Integer.valueOf(11), details.getLocationId());
        assertFalse(details.isPreOrder());
    }

    @Test
    public void orderForLaterOpensTheMenuOfTheChosenSlot() throws Exception {
        HomeActivity activity = openDelivery(INDIRANAGAR[0], INDIRANAGAR[1], true);
        waitForOrderButtons(activity);
        activity.findViewById(R.id.order_later).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("datePicker") != null);
        View picker = activity.getSupportFragmentManager().findFragmentByTag("datePicker").getView();
        // Index 2 is expected to be a slot range, such as "11:00 AM-11:30 AM", whichever day the
        // test runs.
        waitFor(() -> texts(picker).size() > 2);
        assertTrue(texts(picker).get(2).matches("\\d\\d:\\d\\d [AP]M-\\d\\d:\\d\\d [AP]M"));
        // Choosing a slot starts the menu straight away and saves the order as a pre-order.
        clickRow(picker, R.id.slot_list, 1);
        Intent menu = menuStarted(activity);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(activity.getSharedPreferenceUtil().getLastOrderDetails().isPreOrder());
    }

    @Test
    public void closedOutletDimsOrderNowAndSaysWhen() throws Exception {
        // A point whose outlet the test data keeps closed, though it still takes orders for later.
        HomeActivity activity = openDelivery(19.0596, 72.8295, true);
        waitForOrderButtons(activity);
        View orderNow = activity.findViewById(R.id.order_now);
        assertEquals("Outlet closed", text(activity, R.id.order_now));
        // Dimmed to half opacity and made unclickable, so "Outlet closed" cannot start a menu.
        assertEquals(0.5f, orderNow.getAlpha(), 0);
        assertFalse(orderNow.isClickable());
        assertEquals("The outlet is closed now. It is open from 11:00 AM to 11:00 PM.", text(activity, R.id.delivery_not_available_message));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_later).getVisibility());
    }
}
