/*
 * Keeps the otp field's visibility in step with the presenter's showOtpField. Setting the model
 * registers it for property changes in slot 0, and a matching change sets dirty bit 0x1 and asks
 * for a rebind. executeBindings then shows or hides the field. invalidateAll sets bit 0x2 instead,
 * and the constructor calls it so the first frame is bound.
 */
package teldevik.com.tap;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import teldevik.com.tap.commons.Views.MaterialEditText;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.presentor.ForgotPasswordPresentor;

/**
 * Binds the forgot-password dialog (forgot_password): the user name, then the one-time code field
 * once it is asked for.
 */
public class ForgotPasswordView extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final MaterialEditText otp;
    private ForgotPasswordPresentor mForgotPasswordModel;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ForgotPasswordView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Two views: the root at index 0 and otp at index 1. The tags that located them are
        // cleared once they are found.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.otp = (MaterialEditText) bindings[1];
        this.otp.setTag(null);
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
        if (variableId != BR.forgotPasswordModel) {
            return false;
        }
        setForgotPasswordModel((ForgotPasswordPresentor) variable);
        return true;
    }

    public void setForgotPasswordModel(ForgotPasswordPresentor forgotPasswordModel) {
        // Moves the observation in slot 0 from the previous model to this one, so onFieldChange
        // reacts only to the current model. Passing null just drops the old one.
        updateRegistration(0, forgotPasswordModel);
        this.mForgotPasswordModel = forgotPasswordModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.forgotPasswordModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // BR._all means every property changed. Any other property of the model is ignored, and
        // returning false asks for no rebind.
        if (fieldId == BR._all || fieldId == BR.showOtpField) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The same single binding runs whichever bit was set. With no model, the field is hidden.
        BindAdapterMethods.showHide(this.otp, mForgotPasswordModel != null && mForgotPasswordModel.isShowOtpField());
    }

    public static ForgotPasswordView bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals check and throws, and the message shows the tag
        // that was found.
        if (!"layout/forgot_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForgotPasswordView(bindingComponent, view);
    }
}
