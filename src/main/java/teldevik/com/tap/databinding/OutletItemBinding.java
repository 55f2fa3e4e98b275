/*
 * Binds one outlet row to an observed OutletViewModel: its name, action text, distance, hours,
 * closed message, address block, map, and call and directions buttons. The model is registered as
 * local field 0, so its property changes reach onFieldChange. A whole-object change marks the
 * model bit, and showAddress marks a narrower bit. executeBindings takes the flags under the lock
 * and redraws only the groups whose masks they hit. The three click listeners are attached on a
 * full rebind and route through _internalCallbackOnClick to the model's handlers, along with the
 * item listener.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomMapView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.viewmodels.item.OutletViewModel;

/**
 * Binds an outlet row (outlet_item), its address, map, call and directions shown once opened.
 * Bits: 0x1 model, 0x2 listener, 0x4 showAddress (197), 0x8 full.
 */
public class OutletItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts and no extra id-only views are passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final View mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    public final View addressContainer;
    public final TextView address;
    public final CustomMapView map;
    public final View call;
    public final View directions;
    private OutletViewModel mOutletModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * -1 until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public OutletItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, slot 0, holds the model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Tags are cleared before the fields are assigned; both steps use the same array, so the
        // order has no effect.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        this.mboundView0 = (View) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView5 = (TextView) bindings[5];
        this.addressContainer = (View) bindings[6];
        this.address = (TextView) bindings[7];
        this.map = (CustomMapView) bindings[8];
        this.call = (View) bindings[9];
        this.directions = (View) bindings[10];
        setRootTag(root);
        // Ids 1, 2 and 3 select the row, call and directions handlers in the click callback.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough, because every mask tested in executeBindings includes it.
            mDirtyFlags = 0x8L;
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
            case BR.outletModel:
                // Moves the observer from any previous model to this one, so only the current
                // model's changes reach onFieldChange.
                updateRegistration(0, (OutletViewModel) variable);
                mOutletModel = (OutletViewModel) variable;
                break;
            case BR.itemClickListener:
                mItemClickListener = (ListViewModel.OnItemClickListener) variable;
                break;
            default:
                return false;
        }
        synchronized (this) {
            // Example: setting only the listener sets 0x2, which no mask in executeBindings
            // contains, so nothing is redrawn; the listener is read only when a click arrives.
            mDirtyFlags |= variableId == BR.outletModel ? 0x1L : 0x2L;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a showAddress change gives 0x4, which matches only the 0xd test, so just the
        // address block toggles. A whole-object change gives 0x1 and redraws both model groups.
        // Any other property gives 0, returns false and is ignored.
        long bit = fieldId == BR._all ? 0x1L : fieldId == BR.showAddress ? 0x4L : 0;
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
        OutletViewModel model = mOutletModel;
        // 0x9 means a new or wholly changed model, or a full rebind; a showAddress change alone
        // never gets here.
        if ((dirtyFlags & 0x9L) != 0 && model != null) {
            TextViewBindingAdapter.setText(this.mboundView1, model.getData().getOutletName());
            TextViewBindingAdapter.setText(this.mboundView2, model.getActionText());
            TextViewBindingAdapter.setText(this.mboundView3, model.getDistance());
            BindAdapterMethods.showHide(this.mboundView3, model.getDistance());
            TextViewBindingAdapter.setText(this.mboundView4, Utils.getOutletHours(getRoot().getContext(), model.getData()));
            // The message is set only for a closed outlet and is hidden while the outlet is open.
            TextViewBindingAdapter.setText(this.mboundView5, model.isOutletOpen() ? null : model.getErrorMessage());
            BindAdapterMethods.showHide(this.mboundView5, !model.isOutletOpen());
            TextViewBindingAdapter.setText(this.address, model.getAddress());
            // The map view and model go to the map helper on every model redraw.
            BindAdapterMethods.mapReadyListener(this.map, model);
            BindAdapterMethods.showHide(this.call, model.canCall());
            BindAdapterMethods.showHide(this.directions, model.canNavigate());
        }
        // 0xd is 0x9 plus the showAddress bit.
        if ((dirtyFlags & 0xdL) != 0 && model != null) {
            BindAdapterMethods.showHide(this.addressContainer, model.isShowAddress());
        }
        // Listeners are set only on a full rebind; they read the model when clicked, so swapping
        // the model needs no reattach.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.call.setOnClickListener(mCallback2);
            this.directions.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OutletViewModel model = mOutletModel;
        // A click before any model is set does nothing.
        if (model == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // Each handler gets the clicked view and the item listener, which may be null.
                model.onClick(callbackArg_0, mItemClickListener);
                break;
            case 2:
                model.onCall(callbackArg_0, mItemClickListener);
                break;
            case 3:
                model.onNavigate(callbackArg_0, mItemClickListener);
                break;
        }
    }

    public static OutletItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws.
        if (!"layout/outlet_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OutletItemBinding(bindingComponent, view);
    }
}
