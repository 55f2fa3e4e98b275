/*
 * Wraps a detected LocationModel for a list row.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.orderonline.models.LocationModel;

/**
 * A locality found near the user, to pick from.
 */
public class AutoDetectedLocationViewModel extends BaseViewModel<LocationModel> {

    public AutoDetectedLocationViewModel(LocationModel data, Context context) {
        super(data, context);
    }

    public String getName() {
        // Locality and city, joined by a comma and a space.
        return data.getLocationName() + ", " + data.getCityName();
    }
}
