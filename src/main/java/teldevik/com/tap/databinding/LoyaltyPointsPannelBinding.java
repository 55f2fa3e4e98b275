/*
 * Shows one message string in a panel. setMsg stores it and requests a rebind, and executeBindings
 * gives the same string both to BindAdapterMethods.showHide for the root view and to the text
 * view. setVariable accepts only BR.msg and forwards it to setMsg.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;

/**
 * Binds the loyalty panel of the cart (loyalty_points_pannel): what the user's points can do,
 * hidden without a message.
 */
public class LoyaltyPointsPannelBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final View mboundView0;
    private final CustomFontTextView mboundView1;
    private String mMsg;
    /**
     * Only whether it is non-zero matters here, because executeBindings clears it without looking
     * at which bit is set.
     */
    private long mDirtyFlags = -1L;

    public LoyaltyPointsPannelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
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
        // Any other variable id is refused with false, and the message is left as it was.
        if (variableId != BR.msg) {
            return false;
        }
        setMsg((String) variable);
        return true;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
        // The bit is set under the lock so a concurrent executeBindings clearing the flags cannot
        // hide it from hasPendingBindings.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.msg);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared first and both views are rewritten on every pass, whether the trigger
        // was setMsg (0x1) or invalidateAll (0x2).
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The root's visibility is decided from the message itself rather than a separate flag; a
        // null message is still passed on to setText below.
        BindAdapterMethods.showHide(this.mboundView0, mMsg);
        TextViewBindingAdapter.setText(this.mboundView1, mMsg);
    }

    public static LoyaltyPointsPannelBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag.
        if (!"layout/loyalty_points_pannel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoyaltyPointsPannelBinding(bindingComponent, view);
    }
}
