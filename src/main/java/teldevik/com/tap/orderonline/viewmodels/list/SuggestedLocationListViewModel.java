/*
 * Shows suggested locations sorted by name and passes the current filter text to every row as a
 * binding extra. addList sorts and appends, and setFilterByString updates the filter and raises a
 * change notification for it.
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
import teldevik.com.tap.orderonline.models.SuggestedLocationsModel;
import teldevik.com.tap.orderonline.viewmodels.item.SuggestedLocationViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SuggestedLocationListViewModel extends ListViewModel<SuggestedLocationViewModel> {

    private String filterByString = "";

    public SuggestedLocationListViewModel(OnItemClickListener<SuggestedLocationViewModel> listener, Context context) {
        super(listener, context);
    }

    /**
     * Comparison is case-insensitive through toLowerCase. When a name is missing, Boolean.compare
     * puts false before true: a named row against an unnamed one gives compare(false, true) = -1,
     * so the named one comes first, and two unnamed rows compare equal. A null list throws
     * NullPointerException.
     */
    public void addList(List<SuggestedLocationsModel> data) {
        // Sorts the caller's list in place, so the caller sees the new order. Rows with missing
        // names go last.
        Collections.sort(data, new Comparator<SuggestedLocationsModel>() {
            @Override
            public int compare(SuggestedLocationsModel suggestedLocationsModel, SuggestedLocationsModel t1) {
                if (suggestedLocationsModel.getCityConcatenatedName() == null || t1.getCityConcatenatedName() == null)
                    return Boolean.compare(suggestedLocationsModel.getCityConcatenatedName() == null, t1.getCityConcatenatedName() == null);
                return suggestedLocationsModel.getCityConcatenatedName().toLowerCase().compareTo(t1.getCityConcatenatedName().toLowerCase());
            }
        });
        for (SuggestedLocationsModel t : data) {
            addItem(new SuggestedLocationViewModel(t, getContext()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        // The extra holds the filter string current when this method runs, which starts as the
        // empty string.
        return ItemBinding.of(BR.suggestedLocationModel, R.layout.suggested_location_list_item).bindExtra(BR.filterByString, getFilterByString())
                .bindExtra(BR.itemClickListener, getListener());
    }

    @Bindable
    public String getFilterByString() {
        return filterByString;
    }

    public void setFilterByString(String filterByString) {
        this.filterByString = filterByString;
        notifyPropertyChanged(BR.filterByString);
    }
}
