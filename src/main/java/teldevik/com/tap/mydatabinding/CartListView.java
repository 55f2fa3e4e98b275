/*
 * Binds a CartListViewModel to a RecyclerView. Bit 0x1 marks a new list model and 0x2 a full
 * invalidate, but executeBindings does not tell them apart. Any pending bit clears the flags and
 * hands the list's item binding, items and adapter to BindingRecyclerViewAdapters. Nothing is
 * observed, so only setting the variable or invalidating rebinds.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.orderonline.viewmodels.list.CartListViewModel;

/**
 * Binds a list of cart lines (cart_list, and cart_list_feedback, which has the same views) through
 * the list's own adapter.
 */
public class CartListView extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RecyclerView cartList;
    private CartListViewModel mListViewModel;
    /**
     * -1 sets every bit, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    public CartListView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.cartList = (RecyclerView) bindings[0];
        this.cartList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: the value only has to be non-zero for the next pass to
            // bind everything.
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
        if (variableId != BR.listViewModel) {
            return false;
        }
        setListViewModel((CartListViewModel) variable);
        return true;
    }

    public void setListViewModel(CartListViewModel listViewModel) {
        this.mListViewModel = listViewModel;
        synchronized (this) {
            // ORed in so that a pending invalidate bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's listViewModel property hear of the new value before the
        // rebind is requested.
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slot is registered (the constructor passes 0), so this never asks for a
        // rebind.
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With no list model the RecyclerView keeps its current adapter.
        if (mListViewModel != null) {
            // Passing the model's own adapter makes the library use that instance rather than
            // create one.
            BindingRecyclerViewAdapters.setAdapter(cartList, mListViewModel.getItemView(), mListViewModel.items, mListViewModel.getAdapter(), null, null);
        }
    }

    public static CartListView bind(View view, DataBindingComponent bindingComponent) {
        // Either layout tag is accepted because both layouts carry the same single RecyclerView.
        if (!"layout/cart_list_0".equals(view.getTag()) && !"layout/cart_list_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartListView(bindingComponent, view);
    }
}
