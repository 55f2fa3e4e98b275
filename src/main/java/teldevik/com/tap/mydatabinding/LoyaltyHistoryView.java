/*
 * Binds a LoyaltyHistoryPresenter to the history screen and observes it for loading changes. Three
 * flag bits drive executeBindings: 0x1 for a new presenter, 0x2 for a loading (or all-properties)
 * change and 0x4 for a full invalidate. The list adapter and the load-more listener are reattached
 * only for 0x1 or 0x4. The loader and the empty-list error are refreshed for any bit. Other
 * presenter properties, errorTitle included, reach the screen only on a pass that one of those
 * bits triggers.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.commons.EndlessRecyclerOnScrollListener;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.loyalty.presenter.LoyaltyHistoryPresenter;

/**
 * Binds the points history (fragment_loyalty_history): the rows of
 * loyaltyHistoryModel.listViewModel with app:onLoadMore="@{loyaltyHistoryModel}", the loader
 * while it is loading, and its errorTitle once loading has left the list empty.
 */
public class LoyaltyHistoryView extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final View mboundView0;
    public final RecyclerView historyList;
    private final View mboundView2;
    private final TextView mboundView3;
    private LoyaltyHistoryPresenter mLoyaltyHistoryModel;
    /**
     * -1 leaves every bit set, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    public LoyaltyHistoryView(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which holds the presenter.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.historyList = (RecyclerView) bindings[1];
        this.historyList.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks that executeBindings tests, so it rebinds everything.
            mDirtyFlags = 0x4L;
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
        if (variableId == BR.loyaltyHistoryModel) {
            setLoyaltyHistoryModel((LoyaltyHistoryPresenter) variable);
            return true;
        }
        return false;
    }

    public void setLoyaltyHistoryModel(LoyaltyHistoryPresenter loyaltyHistoryModel) {
        // Moves the property listener from the old presenter to this one, so its loading changes
        // reach onFieldChange; a null presenter just drops the listener.
        updateRegistration(0, loyaltyHistoryModel);
        this.mLoyaltyHistoryModel = loyaltyHistoryModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loyaltyHistoryModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a loading change or a change of all properties sets 0x2; any other property returns
        // false and schedules nothing.
        if (fieldId == BR._all || fieldId == BR.loading) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoyaltyHistoryPresenter model = mLoyaltyHistoryModel;
        // A loading change alone leaves the flags at 0x2, and 0x2 & 0x5 is 0, so the list and its
        // load-more target, the presenter itself, are not reattached on each load. A new presenter
        // (0x1) or an invalidate (0x4) does reattach them.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            BindingRecyclerViewAdapters.setAdapter(this.historyList, model.listViewModel.getItemView(), model.listViewModel.items, null, null, null);
            EndlessRecyclerOnScrollListener.setOnLoadMore(this.historyList, model);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // No presenter counts as not loading.
            boolean loading = model != null && model.isLoading();
            BindAdapterMethods.showHide(this.mboundView2, loading);
            // errorTitle is read as a field, not through a getter, on each pass through this
            // block.
            TextViewBindingAdapter.setText(this.mboundView3, model == null ? null : model.errorTitle);
            // The error shows only when there is a presenter that has stopped loading and has no
            // rows. For example, a load that returned nothing leaves loading false and items
            // empty, so the loader hides and errorTitle shows.
            BindAdapterMethods.showHide(this.mboundView3, model != null && !loading && model.listViewModel.items.isEmpty());
        }
    }

    public static LoyaltyHistoryView bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_loyalty_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoyaltyHistoryView(bindingComponent, view);
    }
}
