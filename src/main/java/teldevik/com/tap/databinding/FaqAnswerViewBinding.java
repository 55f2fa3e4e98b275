/*
 * Shows the answer of a FAQPresentor in a single text view. Setting faqModel marks bit 0x1 and
 * invalidateAll sets 0x2; executeBindings writes the answer when either bit is set. The presenter
 * is not observed, so a change inside it shows only after faqModel is set again or invalidateAll
 * runs.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.events.presenter.FAQPresentor;

/**
 * Binds faq_answer_view: the answer of the question tapped.
 */
public class FaqAnswerViewBinding extends ViewDataBinding {

    private final TextView mboundView1;
    private FAQPresentor mFaqModel;
    /**
     * Starts with every bit set, so a rebind is pending before any variable is set.
     */
    private long mDirtyFlags = -1L;

    public FaqAnswerViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root, whose tag is cleared but which is not otherwise bound, and the
        // answer text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        ((View) bindings[0]).setTag(null);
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
        if (BR.faqModel != variableId) {
            return false;
        }
        mFaqModel = (FAQPresentor) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.faqModel);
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
        // Reads and clears the flags under the lock the setters use, so a bit set after the swap
        // is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model clears the text rather than leaving the previous answer in place.
            TextViewBindingAdapter.setText(this.mboundView1, mFaqModel == null ? null : mFaqModel.getAnswer());
        }
    }

    public static FaqAnswerViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views not inflated from faq_answer_view are rejected, with their actual tag in the
        // message.
        if (!"layout/faq_answer_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqAnswerViewBinding(bindingComponent, view);
    }
}
