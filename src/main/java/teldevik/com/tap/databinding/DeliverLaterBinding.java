/*
 * Binds the deliver_later sheet to a DateTimePickerPresenter, feeding the presenter's slots into
 * slotList through the binding collection adapter. Dirty bits record why a rebind is needed: 0x1
 * means a model was set and 0x2 means full invalidation. The 0x3 mask in executeBindings reacts to
 * either one.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.orderonline.presentor.DateTimePickerPresenter;

/**
 * Binds the pre-order sheet (deliver_later): the list of the outlet's slots.
 */
public class DeliverLaterBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no views known only by id; both views are found through
     * their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RecyclerView slotList;
    private DateTimePickerPresenter mDateTimePickerModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DeliverLaterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.slotList = (RecyclerView) bindings[1];
        this.slotList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which the 0x3 mask still matches.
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
        if (variableId != BR.dateTimePickerModel) {
            return false;
        }
        // Only the reference is stored; nothing in the presenter is observed, so the adapter is
        // rebuilt from slots only when bindings run again.
        mDateTimePickerModel = (DateTimePickerPresenter) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dateTimePickerModel);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Either bit triggers the rebind; with a null model the list keeps whatever adapter it
        // already had.
        if ((dirtyFlags & 0x3L) != 0 && mDateTimePickerModel != null) {
            BindingRecyclerViewAdapters.setAdapter(slotList, mDateTimePickerModel.slots.getItemView(), mDateTimePickerModel.slots.items, null, null, null);
        }
    }

    public static DeliverLaterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from deliver_later is accepted.
        if (!"layout/deliver_later_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeliverLaterBinding(bindingComponent, view);
    }
}
