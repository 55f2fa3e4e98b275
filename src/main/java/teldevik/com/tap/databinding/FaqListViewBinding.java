/*
 * Shows one FAQ question and reports a tap on the row to a FAQHandler, passing the FAQPresentor
 * the row shows. Setting either variable marks bit 0x1, and invalidateAll marks 0x4, which also
 * attaches the click listener. Neither variable is observed, so the question text changes only
 * when faqModel is set again or the binding is invalidated.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.events.handlers.FAQHandler;
import teldevik.com.tap.events.presenter.FAQPresentor;

/**
 * Binds faq_list_view: the question, and a tap passed to the FAQ handler.
 */
public class FaqListViewBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private final View mboundView0;
    private final TextView mboundView1;
    private FAQPresentor mFaqModel;
    private FAQHandler mFaqHandler;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public FaqListViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The listener is built once here and attached to the row only by an executeBindings pass
        // that sees bit 0x4.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here 0x4 is the full-rebind bit, and both branches of executeBindings test it.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.faqModel == variableId) {
            mFaqModel = (FAQPresentor) variable;
        } else if (BR.faqHandler == variableId) {
            mFaqHandler = (FAQHandler) variable;
        } else {
            return false;
        }
        synchronized (this) {
            // Both variables share this one bit, so setting only the handler also rewrites the
            // question text.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the id that was actually set, either faqModel or faqHandler.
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
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // 0x5 covers 0x1 and 0x4: setting a variable or a full rebind redraws the question, and a
        // null model clears it.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mFaqModel == null ? null : mFaqModel.getQuestion());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no handler the tap is dropped. The model passed may be null if only the handler has
        // been set.
        if (mFaqHandler != null) {
            mFaqHandler.taskClicked(mFaqModel);
        }
    }

    public static FaqListViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views not inflated from faq_list_view are rejected before the constructor clears their
        // tags.
        if (!"layout/faq_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqListViewBinding(bindingComponent, view);
    }
}
