/*
 * Turns detected locations into rows, one AutoDetectedLocationViewModel per LocationModel in list
 * order. Each row is bound to the location_detected_item layout, with the list's click listener
 * passed as an extra variable.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.List;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.LocationModel;
import teldevik.com.tap.orderonline.viewmodels.item.AutoDetectedLocationViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class AutoDetectedLocationList extends ListViewModel<AutoDetectedLocationViewModel> {
    public AutoDetectedLocationList(OnItemClickListener<AutoDetectedLocationViewModel> listener,
                                    Context context) {
        super(listener, context);
    }

    public void addList(List<LocationModel> data) {
        for (LocationModel location : data) {
            // Each row gets the list's context; the listener reaches rows through the binding
            // extra, not through the constructor.
            this.addItem(new AutoDetectedLocationViewModel(location,getContext()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        // The shared listener is bound as an extra so a tap on any detected location reaches the
        // same handler.
        return ItemBinding.of(BR.locationDetected, R.layout.location_detected_item)
                .bindExtra(BR.itemClickListener, getListener())
                ;
    }
}
