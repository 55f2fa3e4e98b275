/*
 * Sorts city records by name without regard to case, wraps each in a CityViewModel, and binds them
 * to the city row layout. Each row gets the current filter string and the click listener as
 * extras. Changing the filter announces the filterByString property to bound views.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;
import android.databinding.Bindable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.CityModel;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CityListViewModel extends ListViewModel<CityViewModel> {

    private String filterByString = "";

    public CityListViewModel(OnItemClickListener<CityViewModel> listener, Context context) {
        super(listener, context);
    }

    public void addList(List<CityModel> data) {
        // Case-insensitive sort by city name
        Collections.sort(data, new Comparator<CityModel>() {
            @Override
            public int compare(CityModel lhs, CityModel rhs) {
                // A null name on either side makes the pair compare as equal; since
                // Collections.sort is stable, those cities keep their relative order.
                return lhs.getCityName() != null && rhs.getCityName() != null ?
                        lhs.getCityName().toLowerCase().compareTo(rhs.getCityName().toLowerCase()) :
                        0;
            }
        });

        for (CityModel temp : data) {
            this.addItem(new CityViewModel(temp, getContext()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        // The filter is read when this binding is built, so rows get the value that is current at
        // that moment.
        return ItemBinding.of(BR.cityModel, R.layout.city_list_item)
                .bindExtra(BR.filterByString, getFilterByString())
                .bindExtra(BR.itemClickListener, getListener())
                ;
    }

    @Bindable
    public String getFilterByString() {
        return filterByString;
    }

    public void setFilterByString(String filterByString) {
        // Announcing the change lets views bound to filterByString update as the user types.
        this.filterByString = filterByString;
        notifyPropertyChanged(BR.filterByString);
    }

}
