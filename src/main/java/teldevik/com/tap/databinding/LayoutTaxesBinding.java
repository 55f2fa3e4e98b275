/*
 * Fills a RecyclerView with the items of a TaxesListViewModel, laid out by the item binding that
 * model supplies. Setting the view model marks a bit and requests a rebind. executeBindings then
 * hands the RecyclerView, the item binding and the items to
 * BindingRecyclerViewAdapters.setAdapter. No property of the view model is observed.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.orderonline.viewmodels.list.TaxesListViewModel;

/**
 * Binds the bill of the cart (layout_taxes): a row for each of its lines.
 */
public class LayoutTaxesBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no extra views with ids, so mapBindings finds only the
     * bound RecyclerView.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RecyclerView taxList;
    private TaxesListViewModel mTaxesListViewModel;
    private long mDirtyFlags = -1L;

    public LayoutTaxesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the RecyclerView is the layout's root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.taxList = (RecyclerView) bindings[0];
        this.taxList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.taxesListViewModel) {
            return false;
        }
        setTaxesListViewModel((TaxesListViewModel) variable);
        return true;
    }

    public void setTaxesListViewModel(TaxesListViewModel taxesListViewModel) {
        this.mTaxesListViewModel = taxesListViewModel;
        // Takes the lock that executeBindings uses while it clears the flags.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.taxesListViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, so every pass with a non-null view model sets
        // the adapter again, whichever bit was set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With a null view model, the list keeps whatever adapter it already had.
        if (mTaxesListViewModel != null) {
            // The three nulls pass no adapter, no item ids and no view holder factory, so the
            // library uses its defaults for them.
            BindingRecyclerViewAdapters.setAdapter(taxList, mTaxesListViewModel.getItemView(), mTaxesListViewModel.items, null, null, null);
        }
    }

    public static LayoutTaxesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views not inflated from layout_taxes are rejected before their tags are cleared.
        if (!"layout/layout_taxes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTaxesBinding(bindingComponent, view);
    }
}
