/*
 * Binds an event row to an EventsModelPresenter and a BaseActionHandler. It sets the name, day and
 * venue texts, styles the fourth view from the model, and gives the root a click listener that
 * reports the model to the handler's taskClicked. Dirty bits drive the rebind: 0x1 means a
 * variable was set and 0x4 means full invalidation; executeBindings takes a snapshot of the bits
 * and clears them under the lock. No model fields are observed, so changes inside the model show
 * only after a variable is set again or invalidateAll runs.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.events.presenter.EventsModelPresenter;

/**
 * Binds all_events_fragment_item: the event's name, day and venue, its book label through
 * bookColor, and a tap passed to the handler.
 */
public class AllEventsFragmentItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private final View mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private EventsModelPresenter mModel;
    private BaseActionHandler<EventsModelPresenter> mAction;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;

    public AllEventsFragmentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        // All five views lose their layout tags once they have been found.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops other pending bits. The texts still rebind,
            // though: if setting the model (0x1) is followed by invalidateAll, the flags become
            // 0x4, which the 0x5 mask still catches.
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
        if (BR.model == variableId) {
            mModel = (EventsModelPresenter) variable;
        } else if (BR.action == variableId) {
            mAction = (BaseActionHandler<EventsModelPresenter>) variable;
        } else {
            return false;
        }
        synchronized (this) {
            // Setting either variable raises the same bit, so a new action handler also re-runs
            // the text bindings, even though the click path reads mAction only when a tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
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
        EventsModelPresenter model = mModel;
        // Only invalidateAll raises 0x4, so the listener is attached on the first rebind. It reads
        // mAction and mModel at tap time and never needs to be attached again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // If the model is null, the texts keep whatever they last showed.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            TextViewBindingAdapter.setText(this.mboundView1, model.getEventName());
            // The day text needs a Context, which is taken from the root view.
            TextViewBindingAdapter.setText(this.mboundView2, model.getEventDateDay(getRoot().getContext()));
            TextViewBindingAdapter.setText(this.mboundView3, model.getVenue());
            // The fourth view gets no text here; EventsModelPresenter.setFont styles it from the
            // model.
            EventsModelPresenter.setFont(this.mboundView4, model);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Taps are dropped when there is no handler; the model is passed as it is, even when null.
        if (mAction != null) {
            mAction.taskClicked(mModel);
        }
    }

    public static AllEventsFragmentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/all_events_fragment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AllEventsFragmentItemBinding(bindingComponent, view);
    }
}
