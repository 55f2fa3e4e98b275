/*
 * Binds one payment-mode row to a PaymentViewModel that it observes, for either the heading layout
 * or the item layout, which share one root view and one text view. setVariable registers the model
 * as observable 0 and sets dirty bit 0x1, and any property change on the model sets the same bit;
 * invalidateAll sets bit 0x2. executeBindings takes the flags and clears them under the lock. Bit
 * 0x2 installs the click listener, and either bit rewrites the text and, where the text view is a
 * CompoundButton, its checked state.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.orderonline.viewmodels.item.PaymentViewModel;

/**
 * Binds a row of the payment modes, which it observes: a category (payment_mode_heading) with the
 * gateway chosen in it, or a payment mode (payment_mode_item), checked while selected. A tap goes
 * to the row.
 */
public class PaymentModeView extends ViewDataBinding {

    private final View mboundView0;
    private final TextView mboundView1;
    private PaymentViewModel mPaymentViewModel;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means everything must be rebound; the
     * constructor's invalidateAll replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PaymentModeView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are two view slots: index 0 is the row root and index 1 is its text, and each has
        // its layout tag cleared once it is mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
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
        if (variableId != BR.paymentViewModel) {
            return false;
        }
        // Slot 0 is the single observable declared to super; registering moves the listener from
        // any previous model to this one, so the new model's later property changes reach
        // onFieldChange.
        updateRegistration(0, (PaymentViewModel) variable);
        mPaymentViewModel = (PaymentViewModel) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.paymentViewModel);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any change: the whole row, selected or selectedVendor
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel model = mPaymentViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener reads mPaymentViewModel at tap time, so it is installed only on a full
            // rebind yet still follows later model swaps; a tap with no model does nothing.
            this.mboundView0.setOnClickListener(v -> {
                if (mPaymentViewModel != null) {
                    mPaymentViewModel.taskClicked();
                }
            });
        }
        // Either bit rewrites the text; a null model leaves the views as they were.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            // A heading shows its category and its chosen vendor joined by a space, so "Cards" and
            // "Visa" give "Cards Visa"; trim drops the space when either part is blank.
            TextViewBindingAdapter.setText(this.mboundView1, model.isCategory
                    ? (model.getCategoryName() + " " + model.getSelectedVendor()).trim() : model.data.getDisplayName());
            if (this.mboundView1 instanceof CompoundButton) {
                CompoundButtonBindingAdapter.setChecked((CompoundButton) this.mboundView1, model.isSelected());
            }
        }
    }

    public static PaymentModeView bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tags of the two payment layouts are accepted; any other view fails at
        // once.
        if (!"layout/payment_mode_heading_0".equals(view.getTag()) && !"layout/payment_mode_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaymentModeView(bindingComponent, view);
    }
}
