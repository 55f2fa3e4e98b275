/*
 * Wraps a CityModel for the city lists. Static helpers build one from a detected location and
 * filter a city list by text. A tap hands this row to the list listener.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;
import android.databinding.Bindable;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.CityModel;
import teldevik.com.tap.orderonline.models.LocationModel;

/**
 * A city row of the city search.
 */
public class CityViewModel extends BaseViewModel<CityModel> {

    public CityViewModel(CityModel data, Context context) {
        super(data, context);
    }

    /**
     * The city, and the locality chosen in it, of a detected location.
     */
    public static CityViewModel getCityViewModel(LocationModel location, Context context) {
        // A new CityModel carries over the city id and name, and also the locality id and name,
        // from the location.
        CityModel city = new CityModel();
        city.setCityId(location.getCityId());
        city.setCityName(location.getCityName());
        city.setLocationId(location.getLocationId());
        city.setLocationName(location.getLocationName());
        return new CityViewModel(city, context);
    }

    /**
     * The cities whose names contain the text, in any case.
     */
    public static ArrayList<CityModel> filterByText(String text, ArrayList<CityModel> cities) {
        ArrayList<CityModel> found = new ArrayList<>();
        // The text is trimmed and lowercased in the default locale, the same way each name is
        // lowercased below, so "PU " matches Pune.
        String wanted = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        for (CityModel city : cities) {
            // Cities with no name are skipped.
            if (city.getCityName() != null && city.getCityName().toLowerCase(Locale.getDefault()).contains(wanted)) {
                found.add(city);
            }
        }
        // A new list; the input list is left as it was.
        return found;
    }

    @Bindable
    public String getCityName() {
        return data.getCityName();
    }

    @SuppressWarnings("unchecked")
    public void onClick(View view, ListViewModel.OnItemClickListener listener) {
        if (listener != null) {
            listener.onItemClick(this);
        }
    }
}
