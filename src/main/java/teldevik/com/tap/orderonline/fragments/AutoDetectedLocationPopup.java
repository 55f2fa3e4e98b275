/*
 * Shows a list of locations for the user to pick one from. showAutoDetectLocation builds the list
 * from the locations with the given click listener, then shows the dialog, and onCreateView binds
 * that list's items to a RecyclerView. The list lives only in a field, not in the fragment's
 * arguments. A popup the system recreates therefore has none and closes itself.
 */
package teldevik.com.tap.orderonline.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.LocationModel;
import teldevik.com.tap.orderonline.viewmodels.item.AutoDetectedLocationViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.AutoDetectedLocationList;

/**
 * The localities found near the user, when there are several, to pick one.
 */
public class AutoDetectedLocationPopup extends DialogFragment {

    /**
     * Set only by showAutoDetectLocation; null in an instance the fragment manager recreated.
     */
    AutoDetectedLocationList list;

    public static AutoDetectedLocationPopup showAutoDetectLocation(List<LocationModel> locations,
                                                                   ListViewModel.OnItemClickListener<AutoDetectedLocationViewModel> listener,
                                                                   BaseActivity activity) {
        AutoDetectedLocationPopup popup = new AutoDetectedLocationPopup();
        popup.list = new AutoDetectedLocationList(listener, activity);
        popup.list.addList(locations);
        popup.show(activity.getSupportFragmentManager(), "AutoDetectedLocationPopup");
        return popup;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no list there is nothing to show; dismissAllowingStateLoss avoids the exception a
        // plain dismiss throws after state has been saved.
        if (list == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.auto_detected_location_popup, container, false);
        RecyclerView locations = view.findViewById(R.id.location_list);
        locations.setLayoutManager(new LinearLayoutManager(getContext()));
        // The nulls leave the adapter, item ids and view holder creation to the library's
        // defaults.
        BindingRecyclerViewAdapters.setAdapter(locations, list.getItemView(), list.items, null, null, null);
        return view;
    }

    /**
     * Not a framework override; callers use it to close the popup without a state-loss check.
     */
    public void onBackPressed() {
        dismissAllowingStateLoss();
    }
}
