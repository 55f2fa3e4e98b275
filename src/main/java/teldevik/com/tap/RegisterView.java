/*
 * Binds the registration form to a RegisterPresentor in both directions. executeBindings copies
 * the presenter's five public string fields into the five MaterialEditText views. On a full bind
 * it also attaches one InverseBindingListener per field, which writes edited text straight back
 * into the matching field, and a login click handler that calls onRegisterButtonClicked. Setting a
 * presenter, or a BR._all notification from it, sets dirty bit 0x1 and requests a rebind; bit 0x2
 * marks the full bind that attaches the watchers and the click listener.
 */
package teldevik.com.tap;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.MaterialEditText;
import teldevik.com.tap.orderonline.presentor.RegisterPresentor;

public class RegisterView extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    public final MaterialEditText confirmPassword;
    public final RelativeLayout contentRegister;
    public final CustomFontButton login;
    public final MaterialEditText name;
    public final MaterialEditText password;
    public final MaterialEditText primary;
    public final MaterialEditText secondary;
    // variables
    private RegisterPresentor mRegisterModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener confirmPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerModel.cpassword
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPassword);
            // localize variables for thread safety
            boolean registerModelJavaLangObjectNull = false;
            RegisterPresentor registerModel = mRegisterModel;

            registerModelJavaLangObjectNull = (registerModel) != (null);
            if (registerModelJavaLangObjectNull) {
                registerModel.cpassword = callbackArg_0;
            }
        }
    };
    /**
     * Same steps as the confirm-password listener, storing the name view's text in
     * registerModel.name.
     */
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerModel.name
            String callbackArg_0 = TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            boolean registerModelJavaLangObjectNull = false;
            RegisterPresentor registerModel = mRegisterModel;

            registerModelJavaLangObjectNull = (registerModel) != (null);
            if (registerModelJavaLangObjectNull) {
                registerModel.name = callbackArg_0;
            }
        }
    };
    /**
     * Same steps, storing the password view's text in registerModel.password.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerModel.password
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            boolean registerModelJavaLangObjectNull = false;
            RegisterPresentor registerModel = mRegisterModel;

            registerModelJavaLangObjectNull = (registerModel) != (null);
            if (registerModelJavaLangObjectNull) {
                registerModel.password = callbackArg_0;
            }
        }
    };
    /**
     * Same steps, storing the primary view's text in registerModel.primaryField.
     */
    private InverseBindingListener primaryandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerModel.primaryField
            String callbackArg_0 = TextViewBindingAdapter.getTextString(primary);
            // localize variables for thread safety
            boolean registerModelJavaLangObjectNull = false;
            RegisterPresentor registerModel = mRegisterModel;

            registerModelJavaLangObjectNull = (registerModel) != (null);
            if (registerModelJavaLangObjectNull) {
                registerModel.primaryField = callbackArg_0;
            }
        }
    };
    /**
     * Same steps, storing the secondary view's text in registerModel.secondaryField.
     */
    private InverseBindingListener secondaryandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerModel.secondaryField
            String callbackArg_0 = TextViewBindingAdapter.getTextString(secondary);
            // localize variables for thread safety
            boolean registerModelJavaLangObjectNull = false;
            RegisterPresentor registerModel = mRegisterModel;

            registerModelJavaLangObjectNull = (registerModel) != (null);
            if (registerModelJavaLangObjectNull) {
                registerModel.secondaryField = callbackArg_0;
            }
        }
    };

    /**
     * Built with id 1, but _internalCallbackOnClick ignores the id because the login button is the
     * only click source.
     */
    private final View.OnClickListener mCallback1;
    // Dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RegisterView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The count 7 covers tag indexes 0 to 6: 0 is the root RelativeLayout, 1 primary, 2 name,
        // 3 secondary, 4 password, 5 confirmPassword and 6 the login button; each is cast to a
        // fixed type, so the layout must keep this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.confirmPassword = (MaterialEditText) bindings[5];
        this.confirmPassword.setTag(null);
        this.contentRegister = (RelativeLayout) bindings[0];
        this.contentRegister.setTag(null);
        this.login = (CustomFontButton) bindings[6];
        this.login.setTag(null);
        this.name = (MaterialEditText) bindings[2];
        this.name.setTag(null);
        this.password = (MaterialEditText) bindings[4];
        this.password.setTag(null);
        this.primary = (MaterialEditText) bindings[1];
        this.primary.setTag(null);
        this.secondary = (MaterialEditText) bindings[3];
        this.secondary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, yet both blocks in executeBindings test masks that include it
                // (0x3 and 0x2), so text, watchers and the click listener are all bound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.registerModel == variableId) {
            setRegisterModel((RegisterPresentor) variable);
        }
        else {
            // Unknown ids are not applied and report false, telling the caller the variable does
            // not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegisterModel(RegisterPresentor RegisterModel) {
        // Registers the presenter under local field id 0, the id onFieldChange switches on, so its
        // notifications reach onChangeRegisterModel.
        updateRegistration(0, RegisterModel);
        this.mRegisterModel = RegisterModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.registerModel);
        super.requestRebind();
    }
    public RegisterPresentor getRegisterModel() {
        return mRegisterModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterModel((RegisterPresentor) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterModel(RegisterPresentor RegisterModel, int fieldId) {
        // Only BR._all counts. A notification for one field, such as name, returns false and
        // changes no view; the text updates only when the whole model is notified or the presenter
        // is set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so changes made during binding set fresh
        // bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String registerModelCpassword = null;
            java.lang.String registerModelName = null;
            java.lang.String registerModelPrimaryField = null;
            java.lang.String registerModelSecondaryField = null;
            RegisterPresentor registerModel = mRegisterModel;
            java.lang.String registerModelPassword = null;
    
            // With a null presenter all five locals stay null, so every text field is set to null.
            if ((dirtyFlags & 0x3L) != 0) {
                    if (registerModel != null) {
                        // read registerModel.cpassword
                        registerModelCpassword = registerModel.cpassword;
                        // read registerModel.name
                        registerModelName = registerModel.name;
                        // read registerModel.password
                        registerModelPassword = registerModel.password;
                        // read registerModel.primaryField
                        registerModelPrimaryField = registerModel.primaryField;
                        // read registerModel.secondaryField
                        registerModelSecondaryField = registerModel.secondaryField;
                    }
            }
        // Runs for a presenter change (0x1) or a full bind (0x2). On the first pass the text is
        // set before the watchers below exist, so those values are not written back. On later
        // passes the watchers are attached, and setting text can fire them, writing the value back
        // into the same field.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPassword, registerModelCpassword);
            TextViewBindingAdapter.setText(this.name, registerModelName);
            TextViewBindingAdapter.setText(this.password, registerModelPassword);
            TextViewBindingAdapter.setText(this.primary, registerModelPrimaryField);
            TextViewBindingAdapter.setText(this.secondary, registerModelSecondaryField);
        }
        // Watchers and the click listener are attached only on a full bind; they read
        // mRegisterModel when they fire, so a later presenter swap needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            // The null before, on and after callbacks leave only the inverse listener to react to
            // edits.
            TextViewBindingAdapter.setTextWatcher(this.confirmPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordandroidTextAttrChanged);
            this.login.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.name, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.primary, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, primaryandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondary, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondaryandroidTextAttrChanged);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        RegisterPresentor registerModel = mRegisterModel;
        boolean registerModelJavaLangObjectNull = false;
    
        registerModelJavaLangObjectNull = (registerModel) != (null);
        // A click with no presenter set does nothing.
        if (registerModelJavaLangObjectNull) {
            registerModel.onRegisterButtonClicked(callbackArg_0);
        }
    }
    /**
     * Overloads without a DataBindingComponent use the default one; those without a parent inflate
     * detached and go through bind, which checks the root tag.
     */
    public static RegisterView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RegisterView inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RegisterView>inflate(inflater, R.layout.fragment_register, root, attachToRoot, bindingComponent);
    }
    public static RegisterView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RegisterView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_register, null, false), bindingComponent);
    }
    public static RegisterView bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RegisterView bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/fragment_register_0" fails here with a RuntimeException
        // instead of having its children cast into the wrong fields.
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterView(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): registerModel
        flag 1 (0x2L): null
    flag mapping end*/
}
