/*
 * Two-way binds the login fields to a LoginPresenter. executeBindings pushes the presenter's
 * username and password into the fields, and the inverse listeners write each edit back into those
 * public fields. The presenter is observed in slot 0, and a change of registeredUser shows or
 * hides the password container and the forgot-password text. Dirty bits split the work: 0x1 for a
 * new model, 0x2 for registeredUser and 0x4 for a full invalidate. So a registeredUser change only
 * toggles visibility and does not overwrite typed text. Clicks arrive through the shared
 * OnClickListener class with source ids 1 and 2 and go to whichever presenter is current.
 */
package teldevik.com.tap;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;

import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.MaterialEditText;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.presentor.LoginPresenter;

/**
 * Binds the login sheet (activity_login): the user name and password, kept in the presenter's
 * fields as they are typed, the password step once the user is known, login and forgot-password.
 */
public class LoginView extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final MaterialEditText phoneNumber;
    public final TextInputLayout passwordContainer;
    public final MaterialEditText password;
    private final CustomFontButton mboundView4;
    private final CustomFontTextView mboundView5;
    private LoginPresenter mUserModel;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;
    /**
     * Fires on every text change once setTextWatcher installs it. With no model set, the edit is
     * not stored anywhere.
     */
    private final InverseBindingListener phoneNumberAttrChanged = () -> {
        if (mUserModel != null) {
            mUserModel.username = TextViewBindingAdapter.getTextString(LoginView.this.phoneNumber);
        }
    };
    private final InverseBindingListener passwordAttrChanged = () -> {
        if (mUserModel != null) {
            mUserModel.password = TextViewBindingAdapter.getTextString(LoginView.this.password);
        }
    };

    public LoginView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six views: the root, phoneNumber, passwordContainer, password, the login button at index
        // 4 and the forgot-password text at index 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.phoneNumber = (MaterialEditText) bindings[1];
        this.phoneNumber.setTag(null);
        this.passwordContainer = (TextInputLayout) bindings[2];
        this.passwordContainer.setTag(null);
        this.password = (MaterialEditText) bindings[3];
        this.password.setTag(null);
        this.mboundView4 = (CustomFontButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // _internalCallbackOnClick sends source id 1 to onLoginClicked and id 2 to
        // onForgotPasswordClicked.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (variableId != BR.userModel) {
            return false;
        }
        setUserModel((LoginPresenter) variable);
        return true;
    }

    public void setUserModel(LoginPresenter userModel) {
        updateRegistration(0, userModel);
        this.mUserModel = userModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BR._all || fieldId == BR.registeredUser) {
            synchronized (this) {
                // _all is folded into bit 0x1, the same as a new model, so the texts are pushed
                // again. A registeredUser change sets only 0x2.
                mDirtyFlags |= fieldId == BR._all ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginPresenter userModel = mUserModel;
        // Runs only when the model was replaced or everything was invalidated, and only when there
        // is a model. Setting the model to null leaves the fields' text as it was. The presenter's
        // mobile-number watcher is added each time this block runs.
        if ((dirtyFlags & 0x5L) != 0 && userModel != null) {
            TextViewBindingAdapter.setText(this.phoneNumber, userModel.username);
            TextViewBindingAdapter.setText(this.password, userModel.password);
            this.phoneNumber.addTextChangedListener(userModel.getMobileNumberWatcher());
        }
        // Mask 0x7 matches any bit, so visibility is recomputed on every rebind. With no model,
        // both views are hidden.
        if ((dirtyFlags & 0x7L) != 0) {
            boolean registered = userModel != null && userModel.getRegisteredUser();
            BindAdapterMethods.showHide(this.passwordContainer, registered);
            BindAdapterMethods.showHide(this.mboundView5, registered);
        }
        // Only the full rebind from invalidateAll, which the constructor triggers, installs these
        // listeners. They read mUserModel when they fire, so a later model swap needs no
        // reinstall.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneNumber, null, null, null, phoneNumberAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, null, null, null, passwordAttrChanged);
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click before any model is set does nothing.
        if (mUserModel == null) {
            return;
        }
        // Any id other than 1 counts as forgot-password; only ids 1 and 2 are ever created.
        if (sourceId == 1) {
            mUserModel.onLoginClicked(callbackArg_0);
        } else {
            mUserModel.onForgotPasswordClicked(callbackArg_0);
        }
    }

    public static LoginView bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginView(bindingComponent, view);
    }
}
