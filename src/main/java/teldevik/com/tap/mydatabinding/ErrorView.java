/*
 * Binds the thankyou_error layout to one ErrorPresenter. The presenter's errorMessage goes into
 * the message text, and its showRetry flag is passed to BindAdapterMethods.showHide for the retry
 * button. Clicks on that button reach the presenter's retry method through a reusable listener
 * object. Setting the presenter, or a full-property change notification from it, sets dirty bit 0;
 * invalidateAll sets bit 1; executeBindings refreshes all three views whenever either bit is set.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.presentor.ErrorPresenter;

public class ErrorView extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final LinearLayout errorContainer;
    public final CustomFontTextView errorMessage;
    public final CustomFontButton retry;
    /**
     * Bit 0 means a new or changed presenter and bit 1 a full invalidation; both fall within the
     * single 0x3 mask used when binding.
     */
    private long mDirtyFlags = -1L;
    private ErrorPresenter mErrorModel;
    /**
     * Created lazily on the first bind that has a presenter and kept afterwards; only its target
     * presenter changes.
     */
    private OnClickListenerImpl mRetryListener;

    public ErrorView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Index 0 is the container, 1 the message text and 2 the retry button, matching the casts
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.errorContainer = (LinearLayout) bindings[0];
        this.errorContainer.setTag(null);
        this.errorMessage = (CustomFontTextView) bindings[1];
        this.errorMessage.setTag(null);
        this.retry = (CustomFontButton) bindings[2];
        this.retry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough for a full refresh because the only mask in executeBindings is
            // 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.errorModel:
                setErrorModel((ErrorPresenter) variable);
                return true;
        }
        return false;
    }

    public void setErrorModel(ErrorPresenter errorModel) {
        // Moves observation under local id 0 from any previous presenter to this one before
        // storing it.
        updateRegistration(0, errorModel);
        this.mErrorModel = errorModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }

    public ErrorPresenter getErrorModel() {
        return mErrorModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeErrorModel((ErrorPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorModel(ErrorPresenter ErrorModel, int fieldId) {
        // Only a change to all properties marks the binding dirty. A notification for one named
        // property returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean errorModelShowRetry = false;
        ErrorPresenter errorModel = mErrorModel;
        java.lang.String errorModelErrorMessage = null;
        View.OnClickListener retryListener = null;

        // With a null presenter this block is skipped, so the message becomes null, showRetry
        // stays false and the button's click listener is cleared below.
        if ((dirtyFlags & 0x3L) != 0 && errorModel != null) {
            // the click listener is created once and reused
            OnClickListenerImpl listener;
            if (mRetryListener == null) {
                listener = new OnClickListenerImpl();
                mRetryListener = listener;
            } else {
                listener = mRetryListener;
            }
            // setValue returns the listener itself here, since errorModel is known to be non-null.
            retryListener = listener.setValue(errorModel);
            // read errorModel.showRetry
            errorModelShowRetry = errorModel.showRetry;
            // read errorModel.errorMessage
            errorModelErrorMessage = errorModel.errorMessage;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.errorMessage, errorModelErrorMessage);
            BindAdapterMethods.showHide(this.retry, errorModelShowRetry);
            // Set on every pass, so a later null presenter removes the old click target instead of
            // leaving it attached.
            this.retry.setOnClickListener(retryListener);
        }
    }

    public static ErrorView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                    DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ErrorView>inflate(inflater,
                R.layout.thankyou_error, root, attachToRoot, bindingComponent);
    }

    public static ErrorView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.thankyou_error, null, false), bindingComponent);
    }

    public static ErrorView bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorView bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose root tag does not name thankyou_error is rejected with a RuntimeException
        // that shows the tag it carried.
        if (!"layout/thankyou_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ErrorView(bindingComponent, view);
    }

        /**
         * Holds the current presenter and passes each click, along with the clicked view, to its
         * retry method. setValue returns null for a null presenter so that callers install no
         * listener at all; onClick relies on setValue having last been given a non-null presenter.
         */
        public static class OnClickListenerImpl implements android.view.View.OnClickListener {
            private ErrorPresenter value;
            public OnClickListenerImpl setValue(ErrorPresenter value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.retry(arg0);
            }
        }
}
