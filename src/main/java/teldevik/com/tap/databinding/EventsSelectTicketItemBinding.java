/*
 * Shows one ticket type in a row with its name, per-ticket total text and cart count, and turns
 * taps on the minus and plus views into subtract() and add() on the bound TicketsModelPresenter.
 * Two dirty bits drive executeBindings: 0x1 means the presenter was set or reported a change, and
 * 0x2, set by invalidateAll, means a full rebind that also attaches the click listeners.
 * setVariable registers the presenter as observed field 0, so it can call back into onFieldChange
 * when all its properties, cartAddCount or perTicketTotalCountText change.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.events.presenter.TicketsModelPresenter;

/**
 * Binds events_select_ticket_item: a ticket type's name, price and count, which it observes, with
 * - and + calling the ticket's subtract() and add().
 */
public class EventsSelectTicketItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private final TextView mboundView1;
    private final TextView mboundView2;
    public final View ticketMinus;
    public final TextView ticketCount;
    public final View ticketPlus;
    private TicketsModelPresenter mTicketModel;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public EventsSelectTicketItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which setVariable and onFieldChange use as local
        // field 0.
        super(bindingComponent, root, 1);
        // Six slots: the root at 0 and the five bound views at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.ticketMinus = (View) bindings[3];
        this.ticketCount = (TextView) bindings[4];
        this.ticketPlus = (View) bindings[5];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The ids 1 and 2 come back as sourceId in _internalCallbackOnClick, where they choose
        // between subtract and add.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Because executeBindings tests 0x3 for the texts, the
            // value 0x2 alone both redraws them and attaches the listeners.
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
        if (BR.ticketModel != variableId) {
            return false;
        }
        // Moves the observation to the new presenter, so its property notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, (TicketsModelPresenter) variable);
        mTicketModel = (TicketsModelPresenter) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ticketModel);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // the whole ticket, cartAddCount or perTicketTotalCountText changed
        if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.cartAddCount || fieldId == BR.perTicketTotalCountText)) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock the setters use, so a bit set during
            // the swap lands either in this pass or in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketsModelPresenter ticketModel = mTicketModel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.ticketMinus.setOnClickListener(mCallback1);
            this.ticketPlus.setOnClickListener(mCallback2);
        }
        // Example: after invalidateAll, 0x2 & 0x3 = 0x2, so the texts are set as well. With a null
        // ticket, the three texts keep their last values.
        if ((dirtyFlags & 0x3L) != 0 && ticketModel != null) {
            TextViewBindingAdapter.setText(this.mboundView1, ticketModel.getTicketName());
            TextViewBindingAdapter.setText(this.mboundView2, ticketModel.getPerTicketTotalCountText());
            TextViewBindingAdapter.setText(this.ticketCount, ticketModel.getCartAddCount());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Taps made before a ticket is bound do nothing.
        if (mTicketModel == null) {
            return;
        }
        // The minus view was given id 1; the plus view, with id 2, falls through to add().
        if (sourceId == 1) {
            mTicketModel.subtract();
        } else {
            mTicketModel.add();
        }
    }

    public static EventsSelectTicketItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from events_select_ticket_item carries this tag. Any other view is
        // rejected before the constructor clears the tags.
        if (!"layout/events_select_ticket_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventsSelectTicketItemBinding(bindingComponent, view);
    }
}
