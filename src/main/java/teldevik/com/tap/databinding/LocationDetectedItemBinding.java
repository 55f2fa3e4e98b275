/*
 * Keeps one list row in step with an AutoDetectedLocationViewModel and a row click listener.
 * setVariable stores either value, marks the row dirty and asks for a rebind. executeBindings then
 * reads and clears the dirty bits and writes only the view-model's getName() into the text view,
 * attaching the single click callback only on a full invalidation. A tap goes through the
 * generated OnClickListener to _internalCallbackOnClick, which hands the current view-model to the
 * listener.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.orderonline.viewmodels.item.AutoDetectedLocationViewModel;

/**
 * Binds a row of the localities found near the user (location_detected_item): its name and city,
 * and a tap passed to the list's listener.
 */
public class LocationDetectedItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final View mboundView0;
    private final CustomFontTextView mboundView1;
    private AutoDetectedLocationViewModel mLocationDetected;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 means a variable was set and 0x2 means everything is stale; the starting -1 is
     * replaced at once by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public LocationDetectedItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the two tagged views, the root at index 0 and the text view at 1;
        // their tags are cleared afterwards so they are not mapped again.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Made once and reused for every rebind; the id 1 comes back as sourceId in
        // _internalCallbackOnClick.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone already makes
            // executeBindings rewrite both the text and the click listener.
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
        switch (variableId) {
            case BR.locationDetected:
                mLocationDetected = (AutoDetectedLocationViewModel) variable;
                break;
            case BR.itemClickListener:
                mItemClickListener = (ListViewModel.OnItemClickListener) variable;
                break;
            default:
                return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the same lock setVariable uses to raise them, so a
            // variable set during this pass raises a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the text (null while no view-model is
        // set) and the listener are both written; a later setVariable leaves 0x1, which rewrites
        // the text only.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mLocationDetected == null ? null : mLocationDetected.getName());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both fields are read at tap time, so a listener set after the last rebind is still used;
        // with no listener the tap does nothing.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(mLocationDetected);
        }
    }

    public static LocationDetectedItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's root tag, throwing before any binding is
        // built.
        if (!"layout/location_detected_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LocationDetectedItemBinding(bindingComponent, view);
    }
}
