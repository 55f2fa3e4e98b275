/*
 * Shows a PickupTimeViewPresenter's date and time strings in two text views, refreshing each one
 * only when its own property, the whole model or a full invalidation has been flagged. Assigning
 * the model and property notifications set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, calls getDate and getTime as needed and sets
 * the texts. The inflate and bind factories build the binding, and bind rejects a root whose tag
 * does not match this layout.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.CustomImageView;
import teldevik.com.tap.orderonline.presentor.PickupTimeViewPresenter;

public class PickupTimeViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Both icons are found by id into slots 3 and 4 rather than by binding tag, so their tags
        // are left as inflated.
        sViewsWithIds.put(R.id.calendar_icon, 3);
        sViewsWithIds.put(R.id.time_icon, 4);
    }
    public final CustomImageView calendarIcon;
    public final CustomFontTextView date;
    public final CustomFontTextView time;
    public final CustomImageView timeIcon;
    private final RelativeLayout rootLayout;
    private PickupTimeViewPresenter mPickupTimeModel;

    /**
     * Bits: 0x1 means the model was replaced or all its properties changed, 0x2 date, 0x4 time and
     * 0x8 a full invalidation; guarded by synchronizing on this.
     */
    private long mDirtyFlags = -1;


    public PickupTimeViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Five slots: 0 is the root, 1 the date, 2 the time, and 3 and 4 the icons.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.calendarIcon = (CustomImageView) bindings[3];
        this.date = (CustomFontTextView) bindings[1];
        this.date.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.time = (CustomFontTextView) bindings[2];
        this.time.setTag(null);
        this.timeIcon = (CustomImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x8, which both 0xb and 0xd contain, so the next pass re-reads and sets both
     * texts.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.pickupTimeModel == variableId) {
            setPickupTimeModel((PickupTimeViewPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the presenter in observable slot 0 so its change notifications reach
     * onFieldChange; 0x1 belongs to both masks, so replacing the model refreshes date and time
     * together. A null model makes both texts null on the next pass.
     */
    public void setPickupTimeModel(PickupTimeViewPresenter PickupTimeModel) {
        updateRegistration(0, PickupTimeModel);
        this.mPickupTimeModel = PickupTimeModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pickupTimeModel);
        super.requestRebind();
    }

    public PickupTimeViewPresenter getPickupTimeModel() {
        return mPickupTimeModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePickupTimeModel((PickupTimeViewPresenter) object, fieldId);
        }
        return false;
    }

    // Maps changed model properties to dirty flag bits
    private boolean onChangePickupTimeModel(PickupTimeViewPresenter PickupTimeModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.date) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.time) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so notifications that arrive during
        // the update are kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pickupTimeModelDate = null;
        PickupTimeViewPresenter pickupTimeModel = mPickupTimeModel;
        java.lang.String pickupTimeModelTime = null;

        // Example: a time-only notification sets 0x4; 0x4 & 0xb is 0, so the date is neither read
        // nor set, while 0x4 & 0xd is nonzero, so getTime is called and its value applied.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                if (pickupTimeModel != null) {
                    // read pickupTimeModel.date
                    pickupTimeModelDate = pickupTimeModel.getDate();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (pickupTimeModel != null) {
                    // read pickupTimeModel.time
                    pickupTimeModelTime = pickupTimeModel.getTime();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.date, pickupTimeModelDate);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.time, pickupTimeModelTime);
        }
    }

    public static PickupTimeViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PickupTimeViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PickupTimeViewBinding>inflate(inflater, R.layout.pickup_time_view, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent and goes through bind so the tag check still runs.
     */
    public static PickupTimeViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PickupTimeViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pickup_time_view, null, false), bindingComponent);
    }

    public static PickupTimeViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PickupTimeViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal "layout/pickup_time_view_0"; otherwise a RuntimeException naming
        // the actual tag is thrown.
        if (!"layout/pickup_time_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PickupTimeViewBinding(bindingComponent, view);
    }
}
