/*
 * Wraps one SuggestedLocationsModel as a row of locality results and gives the binding its
 * location name.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.orderonline.models.SuggestedLocationsModel;

/**
 * A locality row of the locality search.
 */
public class SuggestedLocationViewModel extends BaseViewModel<SuggestedLocationsModel> {

    public SuggestedLocationViewModel(SuggestedLocationsModel data, Context context) {
        super(data, context);
    }

    /**
     * Reads data directly, so the row needs non-null data.
     */
    public String getName() {
        return data.getLocationName();
    }
}
