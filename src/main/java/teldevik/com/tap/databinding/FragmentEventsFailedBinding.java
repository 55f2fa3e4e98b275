/*
 * Shows the failed-payment view. It is visible only when the helper's status equals FAILED, and
 * its text view holds the helper's error message. The helper is the only variable: setting it
 * marks bit 0x1, invalidateAll sets 0x2, and executeBindings redraws both views when either bit is
 * set. The helper is not observed, so a later change to its status or message shows only after it
 * is set again or the binding is invalidated.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.events.fragments.EventsPaymentCompleteFailedFragment;

/**
 * Binds fragment_events_failed, shown when the payment failed: the server's message, if any.
 */
public class FragmentEventsFailedBinding extends ViewDataBinding {

    private final View mboundView0;
    private final TextView mboundView1;
    private EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper mPaymentCompleteFailedHelper;
    private long mDirtyFlags = -1L;

    public FragmentEventsFailedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root, whose visibility is switched, and the message text.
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
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (BR.paymentCompleteFailedHelper != variableId) {
            return false;
        }
        setPaymentCompleteFailedHelper((EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper) variable);
        return true;
    }

    public void setPaymentCompleteFailedHelper(EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper paymentCompleteFailedHelper) {
        this.mPaymentCompleteFailedHelper = paymentCompleteFailedHelper;
        // Takes the lock that executeBindings uses while it reads and clears the flags.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.paymentCompleteFailedHelper);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that both views below use the same helper.
        EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper helper = mPaymentCompleteFailedHelper;
        // Flags are 0x1 after a set and 0x2 after invalidateAll, and either passes this test. With
        // a null helper the root is gone and the message is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            // paymentCompleteFailedHelper.paymentStatus == 3 ? View.VISIBLE : View.GONE
            this.mboundView0.setVisibility(helper != null && helper.getPaymentStatus()
                    == EventsPaymentCompleteFailedFragment.FAILED ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.mboundView1, helper == null ? null : helper.getErrorMessage());
        }
    }

    public static FragmentEventsFailedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views not inflated from fragment_events_failed are rejected before their tags are
        // cleared.
        if (!"layout/fragment_events_failed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEventsFailedBinding(bindingComponent, view);
    }
}
