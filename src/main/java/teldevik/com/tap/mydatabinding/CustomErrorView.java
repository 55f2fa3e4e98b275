/*
 * Binds the four views of the error_layout layout to four plain values: a show flag for the whole
 * container, an icon drawable, a title string and a message string. Each setter stores its value,
 * sets its own bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose masks match. The static
 * inflate and bind methods create instances, and bind rejects any root view whose tag does not
 * name this layout.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.CustomImageView;
import teldevik.com.tap.commons.util.BindAdapterMethods;

public class CustomErrorView extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final LinearLayout errorContainer;
    public final CustomFontTextView errorMessage;
    private final CustomImageView mboundView1;
    private final CustomFontTextView mboundView2;
    // bit 0: showError, bit 1: errorIcon, bit 2: errorTitleModel, bit 3: errorMessageModel, bit 4: invalidate all
    private long mDirtyFlags = -1L;
    private boolean mShowError;
    private Drawable mErrorIcon;
    private String mErrorTitleModel;
    private String mErrorMessageModel;

    public CustomErrorView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings gathers the layout's four views into an array, and the casts below rely on
        // index 0 being the container, 1 the image, 2 the title text and 3 the message text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.errorContainer = (LinearLayout) bindings[0];
        this.errorContainer.setTag(null);
        this.errorMessage = (CustomFontTextView) bindings[3];
        this.errorMessage.setTag(null);
        this.mboundView1 = (CustomImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views show the initial field values (false, a null icon
        // and null strings) even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them: bit 4 alone is enough because every mask
            // in executeBindings (0x11, 0x12, 0x14, 0x18) includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the invalidate-all bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids not listed here return false, which tells the caller the variable does not belong to
        // this layout.
        switch (variableId) {
            case BR.showError:
                setShowError((Boolean) variable);
                return true;
            case BR.errorIcon:
                setErrorIcon((Drawable) variable);
                return true;
            case BR.errorTitleModel:
                setErrorTitleModel((String) variable);
                return true;
            case BR.errorMessageModel:
                setErrorMessageModel((String) variable);
                return true;
        }
        return false;
    }

    public void setShowError(boolean showError) {
        // The value is stored before the bit is set, so the rebind that the bit triggers always
        // sees the new value.
        this.mShowError = showError;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showError);
        super.requestRebind();
    }

    public boolean getShowError() {
        return mShowError;
    }

    public void setErrorIcon(Drawable errorIcon) {
        this.mErrorIcon = errorIcon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorIcon);
        super.requestRebind();
    }

    public Drawable getErrorIcon() {
        return mErrorIcon;
    }

    public void setErrorTitleModel(String errorTitleModel) {
        this.mErrorTitleModel = errorTitleModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.errorTitleModel);
        super.requestRebind();
    }

    public String getErrorTitleModel() {
        return mErrorTitleModel;
    }

    public void setErrorMessageModel(String errorMessageModel) {
        this.mErrorMessageModel = errorMessageModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.errorMessageModel);
        super.requestRebind();
    }

    public String getErrorMessageModel() {
        return mErrorMessageModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setter that runs during the rest of
        // this method sets a fresh bit and requests another rebind, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showError = mShowError;
        Drawable errorIcon = mErrorIcon;
        String errorTitleModel = mErrorTitleModel;
        String errorMessageModel = mErrorMessageModel;
        android.graphics.drawable.Drawable errorIconAndroidDrawableSorryImageMboundView1AndroidDrawableErrorIcon = null;
        boolean errorIconJavaLangObjectNull = false;

        errorIconJavaLangObjectNull = (errorIcon) != (null);
        if ((dirtyFlags & 0x12L) != 0) {

            if (errorIconJavaLangObjectNull) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }

        // Runs when bit 1 or bit 4 is set. The drawable is resolved here and applied to
        // mboundView1 further down under the same mask.
        if ((dirtyFlags & 0x12L) != 0) {

            // fall back to the default image when no icon is set
            errorIconAndroidDrawableSorryImageMboundView1AndroidDrawableErrorIcon = errorIconJavaLangObjectNull ? errorIcon : getDrawableFromResource(mboundView1, R.drawable.sorry_image);
        }
        // Container visibility depends only on showError. setShowError(true) sets 0x1, and of all
        // the masks only 0x11 matches it.
        if ((dirtyFlags & 0x11L) != 0) {



            BindAdapterMethods.showHide(this.errorContainer, showError);
        }
        if ((dirtyFlags & 0x18L) != 0) {



            TextViewBindingAdapter.setText(this.errorMessage, errorMessageModel);
        }
        if ((dirtyFlags & 0x12L) != 0) {



            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, errorIconAndroidDrawableSorryImageMboundView1AndroidDrawableErrorIcon);
        }
        // Example: setErrorTitleModel("Oops") sets 0x4. 0x4 & 0x14 is non-zero, while 0x4 & 0x11,
        // 0x18 and 0x12 are all zero, so only the title view gets new text, and showHide is called
        // with that string.
        if ((dirtyFlags & 0x14L) != 0) {



            TextViewBindingAdapter.setText(this.mboundView2, errorTitleModel);
            BindAdapterMethods.showHide(this.mboundView2, errorTitleModel);
        }
    }

    public static CustomErrorView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CustomErrorView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                          DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CustomErrorView>inflate(inflater,
                R.layout.error_layout, root, attachToRoot, bindingComponent);
    }

    public static CustomErrorView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then goes through bind so that the root's layout tag is checked.
     */
    public static CustomErrorView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.error_layout, null, false), bindingComponent);
    }

    public static CustomErrorView bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CustomErrorView bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one with no tag, fails here with a
        // RuntimeException that names the tag it found.
        if (!"layout/error_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomErrorView(bindingComponent, view);
    }
}
