/*
 * Hands a ListViewModel's item layout and items to the offer RecyclerView's adapter. A single
 * boolean marks the binding dirty and nothing is observed, so the adapter is set again only after
 * setVariable or invalidateAll.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.commons.ListViewModel;

/**
 * Binds the offers sheet (offers_popup): a row for each offer.
 */
public class OffersPopupBinding extends ViewDataBinding {

    public final RecyclerView offerList;
    private ListViewModel<?> mListViewModel;
    /**
     * True until the first pass, so a new binding reports pending work.
     */
    private boolean mDirty = true;

    public OffersPopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The layout has one bound view, the list at index 0.
        this.offerList = (RecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0];
        this.offerList.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.listViewModel) {
            return false;
        }
        // Any item type is accepted; the raw List cast below hands the items on unchecked.
        mListViewModel = (ListViewModel<?>) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        mDirty = false;
        if (mListViewModel != null) {
            // No custom adapter, item ids or view holder factory are passed, only the item layout
            // and the items.
            BindingRecyclerViewAdapters.setAdapter(offerList, mListViewModel.getItemView(), (java.util.List) mListViewModel.items, null, null, null);
        }
    }

    public static OffersPopupBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws.
        if (!"layout/offers_popup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OffersPopupBinding(bindingComponent, view);
    }
}
