/*
 * Keeps a search field, a loader and a city list in step with one SearchLocatorPresenter, tracking
 * what needs redrawing in a bit mask guarded by the instance lock. setVariable and onFieldChange
 * add bits, and invalidateAll resets the mask to the full bit. executeBindings takes and clears
 * the mask, then refreshes only the views whose bits, or the model or full bit, are set. The
 * presenter is watched in observed slot 0, so its property changes come back through
 * onFieldChange.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.presentor.SearchLocatorPresenter;

/**
 * Binds the full-screen city search (search_locator): the search field, the loader and the cities.
 * Bits: 0x1 model, 0x2 search (184), 0x4 loading (94), 0x8 listViewModel (92), 0x10 full.
 */
public class SearchLocatorBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final EditText search;
    public final ProgressBar loader;
    public final RecyclerView cityList;
    private SearchLocatorPresenter mSearchLocatorModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full bit
     * 0x10, which every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public SearchLocatorBinding(DataBindingComponent bindingComponent, View root) {
        // Declares one observed-field slot, the index 0 that setVariable registers the presenter
        // under.
        super(bindingComponent, root, 1);
        // Four views: the root at index 0 and the three tagged children at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.search = (EditText) bindings[1];
        this.search.setTag(null);
        this.loader = (ProgressBar) bindings[2];
        this.loader.setTag(null);
        this.cityList = (RecyclerView) bindings[3];
        this.cityList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since the full bit alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 0x10L;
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
        // Any other variable id returns false, so the caller knows this binding did not take it.
        if (variableId != BR.searchLocatorModel) {
            return false;
        }
        // Switches the observed object in slot 0 to the new presenter, so its changes, not the old
        // one's, reach onFieldChange.
        updateRegistration(0, (SearchLocatorPresenter) variable);
        mSearchLocatorModel = (SearchLocatorPresenter) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchLocatorModel);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the changed property to its bit; _all maps to the model bit 0x1, which every view's
        // mask includes, and an unknown property gives 0 and returns false, so nothing is rebound.
        long bit = fieldId == BR._all ? 0x1L : fieldId == BR.search ? 0x2L : fieldId == BR.loading ? 0x4L : fieldId == BR.listViewModel ? 0x8L : 0;
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return bit != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchLocatorPresenter model = mSearchLocatorModel;
        // Flags are already cleared here, so with no model the views keep whatever they last
        // showed.
        if (model == null) {
            return;
        }
        // 0x13 is full, model and search. A search change sets 0x2: 0x2 & 0x13 is nonzero, so the
        // text is reset, while 0x2 & 0x15 is 0, so the loader is left alone.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.search, model.getSearch());
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindAdapterMethods.showHide(this.loader, model.isLoading());
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Rebinds the list adapter from the list view model's item layout and items whenever
            // the list, model or full bit is set.
            BindingRecyclerViewAdapters.setAdapter(this.cityList, model.getListViewModel().getItemView(), model.getListViewModel().items, null, null, null);
        }
    }

    public static SearchLocatorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from the search_locator layout, since the binding maps its
        // views by that layout's tags.
        if (!"layout/search_locator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchLocatorBinding(bindingComponent, view);
    }
}
