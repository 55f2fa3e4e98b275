/*
 * Binds the payment status screen: a root layout with two text views and three included child
 * layouts, fed by four variables. Each setter stores its variable, sets a bit in a shared
 * dirty-flag word and requests a rebind. executeBindings later takes and clears those bits,
 * derives a label and a visibility from the helper's payment status and error message, and
 * forwards each variable to the children that use it. Only the events model and the ticket model
 * are observed, so changes inside them also mark bits through onFieldChange. Instances come from
 * the inflate and bind factories, which check the root view's tag.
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

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.events.fragments.EventsPaymentCompleteFailedFragment;
import teldevik.com.tap.events.models.TotalTicketsModel;
import teldevik.com.tap.events.models.UserDetails;
import teldevik.com.tap.events.presenter.MyEventsPresentor;

public class FragmentEventsPaymentStatusBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: slot 0 is the root RelativeLayout, slots 1 and 2 the two text views,
        // and slots 3, 4 and 5 the bindings of the three layouts included under the root, in the
        // order of the names given.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"fragment_events_payment_complete", "fragment_event_cancelled", "fragment_events_failed"},
            new int[] {3, 4, 5},
            new int[] {R.layout.fragment_events_payment_complete, R.layout.fragment_event_cancelled, R.layout.fragment_events_failed});
        // With no id-only views, every view is located through its binding tag.
        sViewsWithIds = null;
    }
    // views
    public final teldevik.com.tap.commons.Views.CustomFontTextView backToHome;
    /**
     * This view's text is bound in executeBindings, while backToHome gets the visibility.
     */
    public final teldevik.com.tap.commons.Views.CustomFontTextView backtToHome;
    /**
     * The child bindings are private, so the parent affects their content only by pushing
     * variables into them in executeBindings.
     */
    private final teldevik.com.tap.databinding.FragmentEventsPaymentCompleteBinding paymentCompleteBinding;
    private final android.widget.RelativeLayout rootLayout;
    private final teldevik.com.tap.databinding.FragmentEventCancelledBinding cancelledBinding;
    private final teldevik.com.tap.databinding.FragmentEventsFailedBinding failedBinding;
    // variables
    private MyEventsPresentor mMyEventsModel;
    /**
     * This variable is held and forwarded but not observed, so a change inside the helper is
     * picked up only when the setter is called again.
     */
    private EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper mPaymentCompleteFailedHelper;
    private TotalTicketsModel mTotalTickets;
    private UserDetails mUserDetailsModel;

    public FragmentEventsPaymentStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable local fields, ids 0 and 1, used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings walks the view tree and returns the six slots, with the included layouts
        // already turned into their bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backToHome = (teldevik.com.tap.commons.Views.CustomFontTextView) bindings[1];
        // The tag used for binding lookup is cleared once the view is held in a field; the root
        // gets its own tag through setRootTag.
        this.backToHome.setTag(null);
        this.backtToHome = (teldevik.com.tap.commons.Views.CustomFontTextView) bindings[2];
        this.backtToHome.setTag(null);
        this.paymentCompleteBinding = (teldevik.com.tap.databinding.FragmentEventsPaymentCompleteBinding) bindings[3];
        // Each included binding is registered as contained, tying it to this binding as its
        // parent.
        setContainedBinding(this.paymentCompleteBinding);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelledBinding = (teldevik.com.tap.databinding.FragmentEventCancelledBinding) bindings[4];
        setContainedBinding(this.cancelledBinding);
        this.failedBinding = (teldevik.com.tap.databinding.FragmentEventsFailedBinding) bindings[5];
        setContainedBinding(this.failedBinding);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes all four variables, nulls
        // included, to the views and children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is an assignment, not an OR, of the full-invalidation bit 0x10. Every mask
                // in executeBindings (0x11, 0x12, 0x14, 0x18) includes it, so each variable is
                // rebound. The other bits are 0x1 events model, 0x2 tickets, 0x4 helper and 0x8
                // user details.
                mDirtyFlags = 0x10L;
        }
        // The children keep their own dirty flags, which the parent's 0x10 does not set, so each
        // child is invalidated directly.
        paymentCompleteBinding.invalidateAll();
        cancelledBinding.invalidateAll();
        failedBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of the three children has unapplied changes; its own
     * flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (paymentCompleteBinding.hasPendingBindings()) {
            return true;
        }
        if (cancelledBinding.hasPendingBindings()) {
            return true;
        }
        if (failedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by BR id to the matching setter and returns false for an id this layout does not
     * declare. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.paymentCompleteFailedHelper == variableId) {
                setPaymentCompleteFailedHelper((EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper) variable);
            }
            else if (BR.myEventsModel == variableId) {
                setMyEventsModel((MyEventsPresentor) variable);
            }
            else if (BR.totalTickets == variableId) {
                setTotalTickets((TotalTicketsModel) variable);
            }
            else if (BR.userDetailsModel == variableId) {
                setUserDetailsModel((UserDetails) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
            /**
             * All four setters follow one pattern: store the value, set the variable's dirty bit
             * under the lock, notify property observers, then request a rebind. This setter's bit,
             * 0x4, is the only one the label and visibility logic depends on.
             */
            public void setPaymentCompleteFailedHelper(EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper PaymentCompleteFailedHelper) {
                this.mPaymentCompleteFailedHelper = PaymentCompleteFailedHelper;
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(BR.paymentCompleteFailedHelper);
                super.requestRebind();
            }
            public EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper getPaymentCompleteFailedHelper() {
                return mPaymentCompleteFailedHelper;
            }
            public void setMyEventsModel(MyEventsPresentor MyEventsModel) {
                // Moves the observer of local field 0 from the previous model to this one. A
                // whole-object change on the new model then reaches onFieldChange, and the old
                // model no longer triggers rebinds.
                updateRegistration(0, MyEventsModel);
                this.mMyEventsModel = MyEventsModel;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(BR.myEventsModel);
                super.requestRebind();
            }
            public MyEventsPresentor getMyEventsModel() {
                return mMyEventsModel;
            }
            public void setTotalTickets(TotalTicketsModel TotalTickets) {
                // Works like the events model, but on local field 1.
                updateRegistration(1, TotalTickets);
                this.mTotalTickets = TotalTickets;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(BR.totalTickets);
                super.requestRebind();
            }
            public TotalTicketsModel getTotalTickets() {
                return mTotalTickets;
            }
            public void setUserDetailsModel(UserDetails UserDetailsModel) {
                // There is no updateRegistration call here, so changes inside the user details
                // object are not observed; only replacing the object is.
                this.mUserDetailsModel = UserDetailsModel;
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                notifyPropertyChanged(BR.userDetailsModel);
                super.requestRebind();
            }
            public UserDetails getUserDetailsModel() {
                return mUserDetailsModel;
            }

    /**
     * Routes observer callbacks by the local field id given to updateRegistration. Any other id
     * returns false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyEventsModel((MyEventsPresentor) object, fieldId);
            case 1 :
                return onChangeTotalTickets((TotalTicketsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyEventsModel(MyEventsPresentor MyEventsModel, int fieldId) {
        // field id 0 means any property of the observable changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalTickets(TotalTicketsModel TotalTickets, int fieldId) {
        // As with the events model, only a whole-object notice counts. A change to a single named
        // property returns false and leaves bit 0x2 clear.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty flags under the lock, so a setter called while views are being
     * updated sets fresh bits for the next pass instead of being lost. Bits 0x20 to 0x1000 are
     * then set only in the local copy, to record which sub-expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int paymentCompleteFailedHelperPaymentStatus = 0;
        boolean paymentCompleteFailedHelperErrorMessageNull = false;
        boolean paymentCompleteFailedHelperErrorMessageEmpty = false;
        boolean paymentCompleteFailedHelperPaymentStatusFAILED = false;
        java.lang.String paymentCompleteFailedHelperErrorMessage = null;
        boolean paymentCompleteFailedHelperErrorMessageNullOrEmpty = false;
        EventsPaymentCompleteFailedFragment.EventsPaymentCompleteHelper paymentCompleteFailedHelper = mPaymentCompleteFailedHelper;
        MyEventsPresentor myEventsModel = mMyEventsModel;
        TotalTicketsModel totalTickets = mTotalTickets;
        java.lang.String paymentCompleteFailedHelperRetryOrHomeText = null;
        UserDetails userDetailsModel = mUserDetailsModel;
        int paymentCompleteFailedHelperRetryOrHomeVISIBLEGONE = 0;

        // Runs when the helper changed (0x4) or on a full invalidation (0x10). A null helper
        // leaves the status at 0.
        if ((dirtyFlags & 0x14L) != 0) {

                if (paymentCompleteFailedHelper != null) {
                    // read paymentCompleteFailedHelper.paymentStatus
                    paymentCompleteFailedHelperPaymentStatus = paymentCompleteFailedHelper.getPaymentStatus();
                }

                // read paymentCompleteFailedHelper.paymentStatus == EventsPaymentCompleteFailedFragment.FAILED
                paymentCompleteFailedHelperPaymentStatusFAILED = (paymentCompleteFailedHelperPaymentStatus) == (EventsPaymentCompleteFailedFragment.FAILED);
            // 0x1000 records that the status equals FAILED, and only that case goes on to read the
            // error message.
            if((dirtyFlags & 0x14L) != 0) {
                if(paymentCompleteFailedHelperPaymentStatusFAILED) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // The error message is read only in the FAILED case; otherwise NullOrEmpty stays false.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (paymentCompleteFailedHelper != null) {
                    // read paymentCompleteFailedHelper.errorMessage
                    paymentCompleteFailedHelperErrorMessage = paymentCompleteFailedHelper.getErrorMessage();
                }

                // read paymentCompleteFailedHelper.errorMessage == null
                paymentCompleteFailedHelperErrorMessageNull = (paymentCompleteFailedHelperErrorMessage) == (null);
            if((dirtyFlags & 0x1000L) != 0) {
                if(paymentCompleteFailedHelperErrorMessageNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // isEmpty is called only on the non-null branch, so a null message is never dereferenced.
        if ((dirtyFlags & 0x20L) != 0 && paymentCompleteFailedHelperErrorMessage != null) {
                // read paymentCompleteFailedHelper.errorMessage.empty
                paymentCompleteFailedHelperErrorMessageEmpty = paymentCompleteFailedHelperErrorMessage.isEmpty();
        }
        // A null message counts as empty and gives true without reading isEmpty.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read paymentCompleteFailedHelper.errorMessage == null || paymentCompleteFailedHelper.errorMessage.empty
                paymentCompleteFailedHelperErrorMessageNullOrEmpty = paymentCompleteFailedHelperErrorMessageNull ? true : paymentCompleteFailedHelperErrorMessageEmpty;
        }
        // Worked example: status FAILED with a null or "" message gives showRetry true, so
        // backToHome is VISIBLE and backtToHome reads events_retry. FAILED with a non-empty
        // message, or any other status, gives false, so backToHome is GONE and the text reads
        // events_back_to_home.
        if ((dirtyFlags & 0x14L) != 0) {
                // read paymentCompleteFailedHelper.paymentStatus == EventsPaymentCompleteFailedFragment.FAILED && (paymentCompleteFailedHelper.errorMessage == null || paymentCompleteFailedHelper.errorMessage.empty)
                boolean paymentCompleteFailedHelperShowRetry = paymentCompleteFailedHelperPaymentStatusFAILED ? paymentCompleteFailedHelperErrorMessageNullOrEmpty : false;
            if((dirtyFlags & 0x14L) != 0) {
                if(paymentCompleteFailedHelperShowRetry) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

                // read ... ? @string/events_retry : @string/events_back_to_home
                paymentCompleteFailedHelperRetryOrHomeText = paymentCompleteFailedHelperShowRetry ? backtToHome.getResources().getString(R.string.events_retry) : backtToHome.getResources().getString(R.string.events_back_to_home);
                // read ... ? View.VISIBLE : View.GONE
                paymentCompleteFailedHelperRetryOrHomeVISIBLEGONE = paymentCompleteFailedHelperShowRetry ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // Uses the same 0x14 mask as the derivation, so these views change only when the
            // values were recomputed in this pass. The helper is forwarded to all three children.
            this.backToHome.setVisibility(paymentCompleteFailedHelperRetryOrHomeVISIBLEGONE);
            TextViewBindingAdapter.setText(this.backtToHome, paymentCompleteFailedHelperRetryOrHomeText);
            this.paymentCompleteBinding.setPaymentCompleteFailedHelper(paymentCompleteFailedHelper);
            this.cancelledBinding.setPaymentCompleteFailedHelper(paymentCompleteFailedHelper);
            this.failedBinding.setPaymentCompleteFailedHelper(paymentCompleteFailedHelper);
        }
        // Tickets go to the complete and cancelled children only; the failed child receives only
        // the helper.
        if ((dirtyFlags & 0x12L) != 0) {
            this.paymentCompleteBinding.setTotalTickets(totalTickets);
            this.cancelledBinding.setTotalTickets(totalTickets);
        }
        // User details likewise reach only the complete and cancelled children.
        if ((dirtyFlags & 0x18L) != 0) {
            this.paymentCompleteBinding.setUserDetailsModel(userDetailsModel);
            this.cancelledBinding.setUserDetailsModel(userDetailsModel);
        }
        // The events model goes only to the cancelled child.
        if ((dirtyFlags & 0x11L) != 0) {
            this.cancelledBinding.setMyEventsModel(myEventsModel);
        }
        // Runs each child's pending bindings in this same pass, after the parent has set their
        // variables, so the children reflect the values just forwarded.
        executeBindingsOn(paymentCompleteBinding);
        executeBindingsOn(cancelledBinding);
        executeBindingsOn(failedBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the process-wide default DataBindingComponent.
     */
    public static FragmentEventsPaymentStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEventsPaymentStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching it to root only
        // when attachToRoot is true.
        return DataBindingUtil.<FragmentEventsPaymentStatusBinding>inflate(inflater, R.layout.fragment_events_payment_status, root, attachToRoot, bindingComponent);
    }
    public static FragmentEventsPaymentStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEventsPaymentStatusBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is left unattached and its root layout params are
        // not resolved against a container.
        return bind(inflater.inflate(R.layout.fragment_events_payment_status, null, false), bindingComponent);
    }
    public static FragmentEventsPaymentStatusBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEventsPaymentStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag matches this layout's root tag. Any other view, including
        // one with a null tag, throws RuntimeException before a binding is built.
        if (!"layout/fragment_events_payment_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEventsPaymentStatusBinding(bindingComponent, view);
    }
}
