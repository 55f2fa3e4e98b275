/*
 * Shows a payment mode as a radio button checked from the presentor's selection state, and passes
 * a tap on the row to a BaseActionHandler with that presentor. The presentor is observed as local
 * field 0. When it reports a whole-object or paymentGatewaySelected change, onFieldChange sets bit
 * 0x1 and the button is redrawn. invalidateAll sets 0x2, which attaches the click listener and
 * also passes the 0x3 redraw test. setVariable sets 0x1 for either variable.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.RadioButton;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.events.presenter.PaymentModesPresenter;

/**
 * Binds payment_method_item: a payment mode's name, checked while it is selected, which it
 * observes; a tap goes to the handler.
 */
public class PaymentMethodItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private final View mboundView0;
    private final RadioButton mboundView1;
    private PaymentModesPresenter mPaymentModesModel;
    private BaseActionHandler<PaymentModesPresenter> mNextActionHandler;
    private final View.OnClickListener mCallback1;
    /**
     * -1 until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PaymentMethodItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: the presentor.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Attached later to the row root, not to the radio button.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is in both masks in executeBindings, so a full rebind attaches the listener and
            // redraws the button.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.paymentModesModel == variableId) {
            // Moves the observer onto the new presentor so its changes reach onFieldChange;
            // passing null drops the observation.
            updateRegistration(0, (PaymentModesPresenter) variable);
            mPaymentModesModel = (PaymentModesPresenter) variable;
        } else if (BR.nextActionHandler == variableId) {
            mNextActionHandler = (BaseActionHandler<PaymentModesPresenter>) variable;
        } else {
            return false;
        }
        synchronized (this) {
            // Both variables share 0x1, so setting only the handler redraws the name and checked
            // state too.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // the whole mode, or paymentGatewaySelected, changed
        if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.paymentGatewaySelected)) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // True tells the caller a rebind is needed; any other field or property leaves the
            // flags as they are and returns false.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so a change that arrives during the pass sets a
            // new bit and is drawn in a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentModesPresenter model = mPaymentModesModel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Example: after a selection change the flags are 0x1, so the listener block is skipped
        // and this one runs.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            TextViewBindingAdapter.setText(this.mboundView1, model.getDisplayName());
            // The checked state is set from the presentor on every redraw of this group.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, model.isPaymentGatewaySelected());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The handler gets the presentor current at click time, which may be null.
        if (mNextActionHandler != null) {
            mNextActionHandler.taskClicked(mPaymentModesModel);
        }
    }

    public static PaymentMethodItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws.
        if (!"layout/payment_method_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaymentMethodItemBinding(bindingComponent, view);
    }
}
