/*
 * Wraps tax records in TaxesViewModel rows shown with the tax_item layout, with no click listener
 * bound.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.Taxes;
import teldevik.com.tap.orderonline.viewmodels.item.TaxesViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TaxesListViewModel extends ListViewModel<TaxesViewModel> {

    public TaxesListViewModel(OnItemClickListener<TaxesViewModel> listener, Context context) {
        super(listener, context);
    }

    /**
     * Collects all rows first and appends them with a single addAll on items, rather than calling
     * addItem for each tax. A null collection adds nothing, and existing rows are kept.
     */
    public void addList(Collection<Taxes> data) {
        List<TaxesViewModel> taxesViewModels = new ArrayList<>();
        if (data != null) {
            for (Taxes t : data) {
                TaxesViewModel model = new TaxesViewModel(t, getContext());
                taxesViewModels.add(model);
            }
            items.addAll(taxesViewModels);
        }
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(BR.taxesViewModel, R.layout.tax_item);
    }
}
