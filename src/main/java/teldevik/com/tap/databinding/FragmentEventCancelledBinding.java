/*
 * Fills the cancelled-booking view. The root is shown only when the helper's payment status equals
 * CANCELLED, and three texts show the event's name, the selected-tickets count text and the user's
 * name. Four variables, each with a public setter, feed one shared dirty bit through changed(),
 * and invalidateAll sets 0x2. executeBindings then rewrites every view whenever any bit is set.
 * None of the models is observed, so a change inside one shows only after its setter runs again or
 * the binding is invalidated.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.events.fragments.EventsPaymentCompleteFailedFragment;
import teldevik.com.tap.events.models.TotalTicketsModel;
import teldevik.com.tap.events.models.UserDetails;
import teldevik.com.tap.events.presenter.MyEventsPresentor;

/**
 * Binds fragment_event_cancelled, shown when the booking is cancelled: its event, its tickets and
 * the user.
 */
public class FragmentEventCancelledBinding extends ViewDataBinding {

    private final View mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper mPaymentCompleteFailedHelper;
    private TotalTicketsModel mTotalTickets;
    private UserDetails mUserDetailsModel;
    private MyEventsPresentor mMyEventsModel;
    /**
     * Starts with every bit set, so the first executeBindings runs even before any variable is
     * set.
     */
    private long mDirtyFlags = -1L;

    public FragmentEventCancelledBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three text views at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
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
        // Each id goes through its public setter, so both paths mark the binding dirty in the same
        // way. An unknown id returns false and changes nothing.
        switch (variableId) {
            case BR.paymentCompleteFailedHelper:
                setPaymentCompleteFailedHelper((EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper) variable);
                return true;
            case BR.totalTickets:
                setTotalTickets((TotalTicketsModel) variable);
                return true;
            case BR.userDetailsModel:
                setUserDetailsModel((UserDetails) variable);
                return true;
            case BR.myEventsModel:
                setMyEventsModel((MyEventsPresentor) variable);
                return true;
        }
        return false;
    }

    public void setPaymentCompleteFailedHelper(EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper paymentCompleteFailedHelper) {
        this.mPaymentCompleteFailedHelper = paymentCompleteFailedHelper;
        changed(BR.paymentCompleteFailedHelper);
    }

    public void setTotalTickets(TotalTicketsModel totalTickets) {
        this.mTotalTickets = totalTickets;
        changed(BR.totalTickets);
    }

    public void setUserDetailsModel(UserDetails userDetailsModel) {
        this.mUserDetailsModel = userDetailsModel;
        changed(BR.userDetailsModel);
    }

    public void setMyEventsModel(MyEventsPresentor myEventsModel) {
        this.mMyEventsModel = myEventsModel;
        changed(BR.myEventsModel);
    }

    /**
     * Shared by the four setters. It marks bit 0x1, tells listeners which variable changed and
     * asks for a rebind.
     */
    private void changed(int variableId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock changed() uses, so a bit set after the
        // swap is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No bit means nothing to redraw. Any bit redraws all four views, since the variables
        // share one bit.
        if (dirtyFlags == 0) {
            return;
        }
        // paymentCompleteFailedHelper.paymentStatus == 2 ? View.VISIBLE : View.GONE
        this.mboundView0.setVisibility(mPaymentCompleteFailedHelper != null && mPaymentCompleteFailedHelper.getPaymentStatus()
                == EventsPaymentCompleteFailedFragment.CANCELLED ? View.VISIBLE : View.GONE);
        // A null presenter clears the event name; a non-null one reads the name through its event
        // details.
        TextViewBindingAdapter.setText(this.mboundView1, mMyEventsModel == null ? null : mMyEventsModel.getEventDetails().getEventName());
        // A missing tickets model clears the count, and a missing user model below clears the
        // name.
        TextViewBindingAdapter.setText(this.mboundView2, mTotalTickets == null ? null : mTotalTickets.getTotalSelectedTicketsCountText());
        TextViewBindingAdapter.setText(this.mboundView3, mUserDetailsModel == null ? null : mUserDetailsModel.getName());
    }

    public static FragmentEventCancelledBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views not inflated from fragment_event_cancelled are rejected, with their actual tag in
        // the message.
        if (!"layout/fragment_event_cancelled_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEventCancelledBinding(bindingComponent, view);
    }
}
