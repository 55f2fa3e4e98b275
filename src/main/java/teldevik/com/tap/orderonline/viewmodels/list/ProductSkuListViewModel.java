/*
 * Wraps product SKU records in ProductSkuViewModel rows shown with the variant_list_item layout,
 * with the click listener bound as an extra.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.ProductSkuList;
import teldevik.com.tap.orderonline.viewmodels.item.ProductSkuViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ProductSkuListViewModel extends ListViewModel<ProductSkuViewModel> {

    public ProductSkuListViewModel(OnItemClickListener<ProductSkuViewModel> listener, Context context) {
        super(listener, context);
    }

    /**
     * Appends one row per SKU in iteration order without clearing earlier rows; a null collection
     * throws NullPointerException.
     */
    public void addList(Collection<ProductSkuList> data) {
        for (ProductSkuList t : data) {
            addItem(new ProductSkuViewModel(t, getContext()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(BR.variantModel, R.layout.variant_list_item).bindExtra(BR.itemClickListener, getListener());
    }
}
