package teldevik.com.tap.orderonline;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import teldevik.com.tap.AppTest;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BottomSheetWithActionBar;
import teldevik.com.tap.commons.Views.CustomMapView;
import teldevik.com.tap.orderonline.activities.HomeActivity;
import teldevik.com.tap.orderonline.activities.MenuActivity;
import teldevik.com.tap.orderonline.fragments.LocationFragment;
import teldevik.com.tap.orderonline.models.menumodels.OrderDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static teldevik.com.tap.orderonline.DeliveryTest.clickRow;
import static teldevik.com.tap.orderonline.DeliveryTest.menuStarted;

/**
 * Order online, pickup: from the order-online tab of the launcher, the outlets of a city, acting
 * on one, and ordering for pickup now or later. The user is in Indiranagar, Bengaluru, on a phone
 * tall enough to show two outlets.
 */
@Config(qualifiers = "h780dp")
public class PickupTest extends AppTest {

    static HomeActivity openPickup() throws Exception {
        HomeActivity activity = DeliveryTest.openDelivery(DeliveryTest.INDIRANAGAR[0], DeliveryTest.INDIRANAGAR[1], true);
        DeliveryTest.waitForOrderButtons(activity);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(LocationFragment.TAB_PICKUP).select();
        waitFor(() -> texts(activity.findViewById(R.id.location_content)).contains("Choose city"));
        return activity;
    }

    static View sheet(HomeActivity activity, String shows) {
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BottomSheetWithActionBar && fragment.getView() != null && texts(fragment.getView()).contains(shows)) {
                    found[0] = fragment.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Picks the city (Bengaluru 0, Mumbai 1) in the city sheet and gives its outlet rows. */
    static RecyclerView outletsIn(HomeActivity activity, int city) {
        activity.findViewById(R.id.choose_city).performClick();
        clickRow(sheet(activity, "Mumbai"), R.id.city_list, city);
        RecyclerView rows = activity.findViewById(R.id.outlet_list);
        waitFor(() -> texts(rows).contains(city == 0 ? "Tap Indiranagar" : "Tap Bandra") && rows.getChildCount() == 2);
        return rows;
    }

    static View pickupSheet(HomeActivity activity, RecyclerView rows, int row) {
        rows.getChildAt(row).performClick();
        return sheet(activity, "Pickup later");
    }

    @Test
    public void citiesWithOutletsListTheirOutletsNearestFirst() throws Exception {
        HomeActivity activity = openPickup();
        activity.findViewById(R.id.choose_city).performClick();
        View sheet = sheet(activity, "Mumbai");
        assertTrue(texts(sheet).contains("Bengaluru"));
        assertFalse(texts(sheet).contains("Chennai"));
        ((TextView) sheet.findViewById(R.id.search)).setText("mum");
        waitFor(() -> !texts(sheet).contains("Bengaluru"));
        clickRow(sheet, R.id.city_list, 0);
        RecyclerView rows = activity.findViewById(R.id.outlet_list);
        waitFor(() -> texts(rows).contains("Tap Andheri"));
        assertEquals("Mumbai", DeliveryTest.text(activity, R.id.choose_city));
        List<String> bandra = texts(rows.getChildAt(0));
        assertEquals("Tap Bandra", bandra.get(0));
        assertEquals("PRE-ORDER", bandra.get(1));
        assertTrue(bandra.get(2).matches("8\\d\\d\\.\\d Kms away"));
        assertEquals("It is open from 11:00 AM to 11:00 PM.", bandra.get(3));
        assertEquals("Closed for renovation till Monday. \nYou can pre-order now.", bandra.get(4));
        assertEquals("Select", texts(rows.getChildAt(1)).get(1));

        activity.findViewById(R.id.search_outlets).performClick();
        waitFor(() -> activity.findViewById(R.id.search_child_view).isShown() && texts(activity.findViewById(R.id.search_child_view)).contains("Mumbai"));
        View search = activity.findViewById(R.id.search_child_view);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertFalse(texts(search).contains("Chennai"));
        ((TextView) search.findViewById(R.id.search)).setText("ben");
        waitFor(() -> !texts(search).contains("Mumbai"));
        clickRow(search, R.id.city_list, 0);
        waitFor(() -> texts(rows).contains("Tap Koramangala Kitchen"));
        assertEquals("Tap Indiranagar", texts(rows.getChildAt(0)).get(0));
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void outletShowsItsAddressOnTheMapAndIsCalledOrNavigatedTo() throws Exception {
        HomeActivity activity = openPickup();
        RecyclerView rows = outletsIn(activity, 0);
        View row = rows.getChildAt(0);
        assertFalse(row.findViewById(R.id.address_container).isShown());
        pickupSheet(activity, rows, 0).findViewById(R.id.btn_close).performClick();
        assertTrue(texts(row).contains("12, 100 Feet Road, Indiranagar, Bengaluru"));
        LatLng[] camera = new LatLng[1];
        ((CustomMapView) row.findViewById(R.id.outlet_map)).getMapAsync(map -> camera[0] = map.getCameraPosition().target);
        assertEquals(12.9719, camera[0].latitude, 1e-6);
        assertEquals(77.6412, camera[0].longitude, 1e-6);

        row.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+918041234567", dial.getDataString());
        row.findViewById(R.id.directions).performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertTrue(directions.getDataString().startsWith("geo:12.9719,77.6412"));
    }

    @Test
    public void pickupNowOpensTheOutletsMenu() throws Exception {
        HomeActivity activity = openPickup();
        pickupSheet(activity, outletsIn(activity, 0), 0).findViewById(R.id.pickup_now).performClick();
        Intent menu = menuStarted(activity);
        assertEquals("Tap Indiranagar", Robolectric.buildActivity(MenuActivity.class, menu).setup().get().getTitle().toString());
        OrderDetails details = activity.getSharedPreferenceUtil().getLastOrderDetails();
        assertEquals(1, details.getServiceId());
        assertFalse(details.isPreOrder());
    }

    @Test
    public void pickupLaterShowsTheChosenTimeAndOpensItsMenu() throws Exception {
        HomeActivity activity = openPickup();
        View sheet = pickupSheet(activity, outletsIn(activity, 0), 0);
        sheet.findViewById(R.id.pickup_later).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("datePicker") != null);
        View picker = activity.getSupportFragmentManager().findFragmentByTag("datePicker").getView();
        waitFor(() -> texts(picker).size() > 2);
        String day = texts(picker).get(1), slot = texts(picker).get(2);
        clickRow(picker, R.id.slot_list, 1);
        Intent menu = menuStarted(activity);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(texts(sheet).containsAll(Arrays.asList(day, slot)));
        assertTrue(activity.getSharedPreferenceUtil().getLastOrderDetails().isPreOrder());
    }

    @Test
    public void pickupSheetOffersOnlyWhatTheOutletCanDo() throws Exception {
        HomeActivity activity = openPickup();
        RecyclerView rows = outletsIn(activity, 1);
        View noSlots = pickupSheet(activity, rows, 1);
        assertEquals(0.5f, noSlots.findViewById(R.id.pickup_later).getAlpha(), 0);
        assertFalse(noSlots.findViewById(R.id.pickup_later).isClickable());
        assertTrue(noSlots.findViewById(R.id.pickup_now).isClickable());
        noSlots.findViewById(R.id.btn_close).performClick();

        View closed = pickupSheet(activity, rows, 0);
        assertTrue(texts(closed).contains("Outlet closed"));
        assertEquals(0.5f, closed.findViewById(R.id.pickup_now).getAlpha(), 0);
        assertFalse(closed.findViewById(R.id.pickup_now).isClickable());
        assertTrue(closed.findViewById(R.id.pickup_later).isClickable());
        closed.findViewById(R.id.btn_close).performClick();

        rows = outletsIn(activity, 0);
        rows.getChildAt(1).performClick();
        View preOrderOnly = sheet(activity, "Pre-order");
        assertFalse(preOrderOnly.findViewById(R.id.pickup_now).isShown());
        assertFalse(preOrderOnly.findViewById(R.id.pickup_later).isShown());
    }
}
