/*
 * Binds a PickupMenuPresenter to a pickup choice panel made of three buttons, a separator icon and
 * a close icon, and keeps their text, transparency, clickability and visibility in step with the
 * presenter's observable properties. Setting the model, or a change notification from it, records
 * which inputs changed as bits in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits, re-reads only the affected properties and pushes the results to the
 * views. Clicks on the three buttons all return through one callback, which looks up the current
 * presenter and forwards the click by a numeric source id. Instances come from the inflate and
 * bind factories, which check the root view's tag first.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomImageView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.presentor.PickupMenuPresenter;

public class PickupNowLaterBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the close icon's resource id to slot 5 of the mapped view array; views listed here are
     * located by id rather than by binding tag, so the constructor does not clear their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_close, 5);
    }
    public final CustomImageView btnClose;
    public final CustomFontButton pickupLater;
    public final CustomFontButton pickupNow;
    public final CustomFontButton pickupNowLater;
    /**
     * Each listener carries a source id (mCallback77 is 2, mCallback78 is 3, mCallback76 is 1)
     * that _internalCallbackOnClick switches on; they are built once and reused on every rebind.
     */
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback76;
    public final CustomImageView orIcon;
    private final RelativeLayout rootLayout;
    /**
     * May be null; every read in executeBindings then falls back to default values, and every
     * click is ignored.
     */
    private PickupMenuPresenter mPickupMenuModel;

    /**
     * Pending work as bits: 0x1 means the model was replaced or all its properties changed, 0x2
     * locationOpen, 0x4 preOrderOnly, 0x8 preOrder, 0x10 preOrderSlotsEmpty and 0x20 a full
     * invalidation; higher bits appear only in the local copy inside executeBindings. Guarded by
     * synchronizing on this.
     */
    private long mDirtyFlags = -1;


    public PickupNowLaterBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots, matching the single updateRegistration(0, ...)
        // in setPickupMenuModel.
        super(bindingComponent, root, 1);

        // Walks the inflated tree once and collects 6 views: indices 0 to 4 by their binding tags
        // and index 5 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnClose = (CustomImageView) bindings[5];

        this.rootLayout = (RelativeLayout) bindings[0];
        // Tags used only to locate views during mapping are cleared afterwards; btnClose keeps its
        // tag because it was found by id.
        this.rootLayout.setTag(null);
        this.orIcon = (CustomImageView) bindings[3];
        this.orIcon.setTag(null);
        this.pickupLater = (CustomFontButton) bindings[4];
        this.pickupLater.setTag(null);
        this.pickupNow = (CustomFontButton) bindings[1];
        this.pickupNow.setTag(null);
        this.pickupNowLater = (CustomFontButton) bindings[2];
        this.pickupNowLater.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new OnClickListener(this, 2);
        mCallback78 = new OnClickListener(this, 3);
        mCallback76 = new OnClickListener(this, 1);
        // Schedules the first full pass, which is also the only point at which the click listeners
        // get attached.
        invalidateAll();
    }

    /**
     * Sets only 0x20, which every mask in executeBindings contains, so the next pass recomputes
     * every view value and attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Stays true from a recorded change until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the pickupMenuModel variable id; any other id returns false without touching
     * state, and a value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.pickupMenuModel == variableId) {
            setPickupMenuModel((PickupMenuPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the presenter in observable slot 0 so its property changes reach onFieldChange,
     * then sets 0x1, which lies in every group mask, so all derived view values are recomputed on
     * the next pass. Null is accepted.
     */
    public void setPickupMenuModel(PickupMenuPresenter PickupMenuModel) {
        updateRegistration(0, PickupMenuModel);
        this.mPickupMenuModel = PickupMenuModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pickupMenuModel);
        super.requestRebind();
    }

    public PickupMenuPresenter getPickupMenuModel() {
        return mPickupMenuModel;
    }

    /**
     * Slot 0 is the only registered observable; any other slot id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePickupMenuModel((PickupMenuPresenter) object, fieldId);
        }
        return false;
    }

    // Maps changed model properties to dirty flag bits
    private boolean onChangePickupMenuModel(PickupMenuPresenter PickupMenuModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.locationOpen) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.preOrderOnly) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.preOrder) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.preOrderSlotsEmpty) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot, then clear under the lock: changes arriving while views are being updated set
        // fresh bits for the following pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float pickupNowLaterModelPreOrderSlotsEmptyPickupNowPickupLaterAndroidAlphaFloat0 = 0.0f;
        float pickupNowLaterModelLocationOpenPickupNowPickupNowAndroidAlphaFloat0 = 0.0f;
        java.lang.String pickupNowLaterModelLocationOpenPickupNowText = null;
        PickupMenuPresenter pickupNowLaterModel = mPickupMenuModel;
        boolean pickupNowLaterModelLocationOpen = false;
        boolean pickupNowLaterModelIsPreOrder = false;
        boolean pickupNowLaterModelIsPreOrderOnly = false;
        boolean pickupNowLaterModelIsPreOrderOnlyPickupNowAndroidClickable = false;
        boolean pickupNowLaterModelIsPreOrderOnlyPickupNowAndroidClickableOrIc = false;
        boolean pickupNowLaterModelPreOrderSlotsEmpty = false;
        boolean pickupNowLaterModelPreOrderSlotsEmptyPickupNowPickupLaterAndroidClickable = false;

        // 0x3f covers every input bit; each group mask joins 0x20 and 0x1 with the properties its
        // values depend on: 0x31 with preOrderSlotsEmpty, 0x2d with preOrderOnly and preOrder, and
        // 0x23 with locationOpen.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (pickupNowLaterModel != null) {
                    // read pickupNowLaterModel.preOrderSlotsEmpty
                    pickupNowLaterModelPreOrderSlotsEmpty = pickupNowLaterModel.isPreOrderSlotsEmpty();
                }
                // read !pickupNowLaterModel.preOrderSlotsEmpty
                pickupNowLaterModelPreOrderSlotsEmptyPickupNowPickupLaterAndroidClickable = !pickupNowLaterModelPreOrderSlotsEmpty;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (pickupNowLaterModelPreOrderSlotsEmptyPickupNowPickupLaterAndroidClickable) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read !pickupNowLaterModel.preOrderSlotsEmpty ? 1.0f : 0.5f
                pickupNowLaterModelPreOrderSlotsEmptyPickupNowPickupLaterAndroidAlphaFloat0 = pickupNowLaterModelPreOrderSlotsEmptyPickupNowPickupLaterAndroidClickable ? 1.0f : 0.5f;
            }
            // preOrder (0x8) is in this mask because the orIcon and pickupLater visibility
            // combines preOrder with preOrderOnly, so a preOrder change alone still re-reads
            // preOrderOnly.
            if ((dirtyFlags & 0x2dL) != 0) {


                if (pickupNowLaterModel != null) {
                    // read pickupNowLaterModel.preOrderOnly
                    pickupNowLaterModelIsPreOrderOnly = pickupNowLaterModel.isPreOrderOnly();
                }
                // read !pickupNowLaterModel.preOrderOnly
                pickupNowLaterModelIsPreOrderOnlyPickupNowAndroidClickable = !pickupNowLaterModelIsPreOrderOnly;
                if ((dirtyFlags & 0x2dL) != 0) {
                    if (pickupNowLaterModelIsPreOrderOnlyPickupNowAndroidClickable) {
                        // 0x200 records that preOrderOnly is false; it gates the preOrder read
                        // below, so preOrder is queried only when it can affect the result.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            // With a null model, locationOpen stays false, so pickupNow receives the
            // action_outlet_closed text, alpha 0.5 and false for clickable.
            if ((dirtyFlags & 0x23L) != 0) {

                if (pickupNowLaterModel != null) {
                    // read pickupNowLaterModel.locationOpen
                    pickupNowLaterModelLocationOpen = pickupNowLaterModel.isLocationOpen();
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    if (pickupNowLaterModelLocationOpen) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    }
                }


                // read pickupNowLaterModel.locationOpen ? @string/action_pickup_now : @string/action_outlet_closed
                pickupNowLaterModelLocationOpenPickupNowText = pickupNowLaterModelLocationOpen ? pickupNow.getResources().getString(R.string.action_pickup_now) : pickupNow.getResources().getString(R.string.action_outlet_closed);


                // read pickupNowLaterModel.locationOpen ? 1.0f : 0.5f
                if (pickupNowLaterModelLocationOpen) {
                    pickupNowLaterModelLocationOpenPickupNowPickupNowAndroidAlphaFloat0 = 1.0f;
                } else {
                    pickupNowLaterModelLocationOpenPickupNowPickupNowAndroidAlphaFloat0 = 0.5f;
                }
            }
        }
        // Example: if preOrderOnly is false and preOrder is true, 0x200 is set, preOrder reads
        // true, and true goes to showHide for orIcon and pickupLater; if preOrderOnly is true, the
        // 0x100 branch was taken, preOrder is never read and false is passed.
        if ((dirtyFlags & 0x200L) != 0 && pickupNowLaterModel != null) {
            // read pickupNowLaterModel.preOrder
            pickupNowLaterModelIsPreOrder = pickupNowLaterModel.isPreOrder();
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            // read !pickupNowLaterModel.preOrderOnly ? pickupNowLaterModel.preOrder : false
            pickupNowLaterModelIsPreOrderOnlyPickupNowAndroidClickableOrIc = pickupNowLaterModelIsPreOrderOnlyPickupNowAndroidClickable ? pickupNowLaterModelIsPreOrder : false;
        }
        // batch finished
        if ((dirtyFlags & 0x2dL) != 0) {

            BindAdapterMethods.showHide(this.orIcon, pickupNowLaterModelIsPreOrderOnlyPickupNowAndroidClickableOrIc);
            BindAdapterMethods.showHide(this.pickupLater, pickupNowLaterModelIsPreOrderOnlyPickupNowAndroidClickableOrIc);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers; a
        // model change does not reattach them because they look up the presenter at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.pickupLater.setOnClickListener(mCallback78);
            this.pickupNow.setOnClickListener(mCallback76);
            this.pickupNowLater.setOnClickListener(mCallback77);
        }
        // With a null model, preOrderSlotsEmpty defaults to false, so pickupLater gets alpha 1.0
        // and clickable true; when the slots are empty it gets 0.5 and false.
        if ((dirtyFlags & 0x31L) != 0) {

            BindAdapterMethods.setAlpha(this.pickupLater, pickupNowLaterModelPreOrderSlotsEmptyPickupNowPickupLaterAndroidAlphaFloat0);
            BindAdapterMethods.isClickable(this.pickupLater, pickupNowLaterModelPreOrderSlotsEmptyPickupNowPickupLaterAndroidClickable);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.pickupNow, pickupNowLaterModelLocationOpenPickupNowText);
            BindAdapterMethods.setAlpha(this.pickupNow, pickupNowLaterModelLocationOpenPickupNowPickupNowAndroidAlphaFloat0);
            BindAdapterMethods.isClickable(this.pickupNow, pickupNowLaterModelLocationOpen);
        }
        // 0x25 is a subset of 0x2d, so the preOrderOnly values used here were always computed
        // earlier in the same pass; pickupNow and pickupNowLater always receive opposite values.
        if ((dirtyFlags & 0x25L) != 0) {

            BindAdapterMethods.showHide(this.pickupNow, pickupNowLaterModelIsPreOrderOnlyPickupNowAndroidClickable);
            BindAdapterMethods.showHide(this.pickupNowLater, pickupNowLaterModelIsPreOrderOnly);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        PickupMenuPresenter pickupNowLaterModel = mPickupMenuModel;
        // pickupNowLaterModel != null
        boolean pickupNowLaterModelJavaLangObjectNull = false;
        pickupNowLaterModelJavaLangObjectNull = (pickupNowLaterModel) != (null);
        // Source id 1 comes from pickupNow, 2 from pickupNowLater and 3 from pickupLater; with a
        // null presenter every branch does nothing.
        switch (sourceId) {
            case 1: {
                if (pickupNowLaterModelJavaLangObjectNull) {
                    pickupNowLaterModel.onPickup(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (pickupNowLaterModelJavaLangObjectNull) {
                    pickupNowLaterModel.onPickupLater(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (pickupNowLaterModelJavaLangObjectNull) {
                    pickupNowLaterModel.onPickupLater(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Uses the default binding component; the parent supplies layout params, and attachToRoot
     * decides whether the inflated view is added to it.
     */
    public static PickupNowLaterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PickupNowLaterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PickupNowLaterBinding>inflate(inflater, R.layout.pickup_now_later, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and never attaches the view, then goes through bind so the root tag
     * check still applies.
     */
    public static PickupNowLaterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PickupNowLaterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pickup_now_later, null, false), bindingComponent);
    }

    public static PickupNowLaterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry the tag "layout/pickup_now_later_0"; any other tag, including null,
     * raises a RuntimeException before any view is mapped.
     */
    public static PickupNowLaterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/pickup_now_later_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PickupNowLaterBinding(bindingComponent, view);
    }
}
