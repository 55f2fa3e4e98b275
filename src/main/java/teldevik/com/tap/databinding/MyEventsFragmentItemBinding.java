/*
 * Connects an event booking row to a MyEventsPresentor and passes a tap on Cancel booking to a
 * BaseActionHandler. Setting either variable sets dirty bit 0x1 and asks for a rebind.
 * invalidateAll sets 0x4, which also attaches the click listener. executeBindings takes and clears
 * the flags under the lock, then fills the row from the presentor. The presentor is not observed,
 * so changes inside it show only after setVariable or invalidateAll, and nothing is drawn while it
 * is null.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.events.models.MyEventsModel;
import teldevik.com.tap.events.presenter.MyEventsPresentor;

/**
 * Binds my_events_fragment_item: the row through bookColor, the event's name and day, the tickets
 * booked, and Cancel booking, shown while the booking can be cancelled, passed to the handler.
 */
public class MyEventsFragmentItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    public final TextView cancelBooking;
    private MyEventsPresentor mMyEventsModel;
    private BaseActionHandler<MyEventsPresentor> mMyEventsHandler;
    private final View.OnClickListener mCallback1;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public MyEventsFragmentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five views come back in layout order: the root row, then four text views; the indexes
        // below follow that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        this.cancelBooking = (TextView) bindings[4];
        // Each bound view's plain tag is cleared after mapping, so none keeps the tag it was found
        // by.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // One listener with id 1 is made here and reused; its clicks come back through
        // _internalCallbackOnClick.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not or-ed: 0x4 is in both masks tested in executeBindings, so the next
            // pass both attaches the listener and redraws the row.
            mDirtyFlags = 0x4L;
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
        // Both variables share bit 0x1, so setting only the handler also redraws the row's text
        // and visibility.
        if (BR.myEventsModel == variableId) {
            mMyEventsModel = (MyEventsPresentor) variable;
        } else if (BR.myEventsHandler == variableId) {
            mMyEventsHandler = (BaseActionHandler<MyEventsPresentor>) variable;
        } else {
            // False tells the caller that this binding has no variable with that id.
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so property changes never
        // reach here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setVariable during the pass sets
            // a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyEventsPresentor model = mMyEventsModel;
        // Example: the first pass sees 0x4 and attaches the listener; a later setVariable leaves
        // only 0x1, so this is skipped while the 0x5 test below still redraws.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelBooking.setOnClickListener(mCallback1);
        }
        // With a null model nothing is redrawn, and the views keep what they showed before.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            MyEventsPresentor.setFont(this.mboundView0, model);
            TextViewBindingAdapter.setText(this.mboundView1, model.getEventDetails().getEventName());
            TextViewBindingAdapter.setText(this.mboundView2, model.eventDateDay(getRoot().getContext()));
            MyEventsPresentor.setTicketsBooked(this.mboundView3, model);
            // myEventsModel.status != 5 && myEventsModel.canCancelEvent() ? View.VISIBLE : View.GONE
            this.cancelBooking.setVisibility(model.getStatus() != MyEventsModel.STATUS_CANCELLED && model.canCancelEvent() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both fields are read at click time, so the handler gets the current presentor, which may
        // be null.
        if (mMyEventsHandler != null) {
            mMyEventsHandler.taskClicked(mMyEventsModel);
        }
    }

    public static MyEventsFragmentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws.
        if (!"layout/my_events_fragment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyEventsFragmentItemBinding(bindingComponent, view);
    }
}
