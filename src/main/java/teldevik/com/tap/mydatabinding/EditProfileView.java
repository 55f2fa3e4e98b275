/*
 * Binds the content_edit_profile layout to one EditProfilePresenter in both directions. Going
 * forward, executeBindings reads the presenter's verified model and copies its full name, mobile
 * and email into the three MaterialEditText fields. Going back, three InverseBindingListener
 * instances are attached as text watchers; on each change they read a field's text and write it
 * back through the matching setter on the same verified model. The presenter is registered as an
 * observed object, so a change notification for all of its properties marks the binding dirty and
 * leads to a fresh forward pass.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.MaterialEditText;
import teldevik.com.tap.orderonline.models.responsemodel.UserVerifiedModel;
import teldevik.com.tap.orderonline.presentor.EditProfilePresenter;

public class EditProfileView extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final MaterialEditText email;
    public final MaterialEditText name;
    public final MaterialEditText phoneNumber;
    private final RelativeLayout mboundView0;
    /**
     * Bit 0 marks a new or changed presenter and bit 1 a full invalidation. The value is -1L until
     * the constructor's invalidateAll sets bit 1 alone.
     */
    private long mDirtyFlags = -1L;
    private EditProfilePresenter mEditProfileModel;

    public EditProfileView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Index 0 is the root layout, 1 the name field, 2 the phone field and 3 the email field,
        // matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.email = (MaterialEditText) bindings[3];
        this.email.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (MaterialEditText) bindings[1];
        this.name.setTag(null);
        this.phoneNumber = (MaterialEditText) bindings[2];
        this.phoneNumber.setTag(null);
        setRootTag(root);
        // Runs the first bind. Unless invalidateAll is called again, this is the only pass that
        // sets bit 1, and so the one that installs the text watchers.
        invalidateAll();
    }

    // writes the edited text back into the verified model
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            // The text is read as a String on every change. With a null presenter or a null
            // verified model, the edit is dropped and nothing else happens.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(email);

            EditProfilePresenter editProfileModel = mEditProfileModel;
            UserVerifiedModel editProfileModelVerifiedModel = null;
            boolean editProfileModelJavaLangObjectNull = false;
            boolean editProfileModelVerifiedModelJavaLangObjectNull = false;


            editProfileModelJavaLangObjectNull = (editProfileModel) != (null);
            if (editProfileModelJavaLangObjectNull) {


                // The verified model is fetched fresh on every change rather than cached, so a
                // presenter that swaps its model receives later edits in the new one.
                editProfileModelVerifiedModel = editProfileModel.getVerifiedModel();
                editProfileModelVerifiedModelJavaLangObjectNull = (editProfileModelVerifiedModel) != (null);
                if (editProfileModelVerifiedModelJavaLangObjectNull) {


                    editProfileModelVerifiedModel.setUserEmail(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as for email, but for the name field, into setUserFullName.
     */
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String callbackArg_0 = TextViewBindingAdapter.getTextString(name);

            EditProfilePresenter editProfileModel = mEditProfileModel;
            UserVerifiedModel editProfileModelVerifiedModel = null;
            boolean editProfileModelJavaLangObjectNull = false;
            boolean editProfileModelVerifiedModelJavaLangObjectNull = false;


            editProfileModelJavaLangObjectNull = (editProfileModel) != (null);
            if (editProfileModelJavaLangObjectNull) {


                editProfileModelVerifiedModel = editProfileModel.getVerifiedModel();
                editProfileModelVerifiedModelJavaLangObjectNull = (editProfileModelVerifiedModel) != (null);
                if (editProfileModelVerifiedModelJavaLangObjectNull) {


                    editProfileModelVerifiedModel.setUserFullName(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the phone field, feeding setUserMobile.
     */
    private InverseBindingListener phoneNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneNumber);

            EditProfilePresenter editProfileModel = mEditProfileModel;
            UserVerifiedModel editProfileModelVerifiedModel = null;
            boolean editProfileModelJavaLangObjectNull = false;
            boolean editProfileModelVerifiedModelJavaLangObjectNull = false;


            editProfileModelJavaLangObjectNull = (editProfileModel) != (null);
            if (editProfileModelJavaLangObjectNull) {


                editProfileModelVerifiedModel = editProfileModel.getVerifiedModel();
                editProfileModelVerifiedModelJavaLangObjectNull = (editProfileModelVerifiedModel) != (null);
                if (editProfileModelVerifiedModelJavaLangObjectNull) {


                    editProfileModelVerifiedModel.setUserMobile(callbackArg_0);
                }
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 falls inside mask 0x3 and also matches 0x2, so a full invalidation both
            // refreshes the three texts and reattaches the watchers.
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
            case BR.editProfileModel:
                setEditProfileModel((EditProfilePresenter) variable);
                return true;
        }
        return false;
    }

    public void setEditProfileModel(EditProfilePresenter editProfileModel) {
        // Registration comes first, so the old presenter stops being observed under local id 0 and
        // the new one starts; passing null only removes the old registration.
        updateRegistration(0, editProfileModel);
        this.mEditProfileModel = editProfileModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.editProfileModel);
        super.requestRebind();
    }

    public EditProfilePresenter getEditProfileModel() {
        return mEditProfileModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration this binding makes (in setEditProfileModel), so any
        // other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeEditProfileModel((EditProfilePresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEditProfileModel(EditProfilePresenter EditProfileModel, int fieldId) {
        // Only a change to all properties marks bit 0. A notification for one named property
        // returns false and leads to no rebind.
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
        // Flags are copied and cleared under the lock; a setter running afterwards sets a new bit
        // and requests another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String editProfileModelVerifiedModelUserFullName = null;
        String editProfileModelVerifiedModelUserMobile = null;
        String editProfileModelVerifiedModelUserEmail = null;
        UserVerifiedModel userVerifiedModel = null;
        EditProfilePresenter editProfileModel = mEditProfileModel;

        // Runs when the presenter was set or changed (bit 0) or on a full invalidation (bit 1). A
        // null presenter or verified model leaves all three strings null, and the fields get null
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (editProfileModel != null) {
                // read editProfileModel.verifiedModel
                userVerifiedModel = editProfileModel.getVerifiedModel();
            }
            if (userVerifiedModel != null) {
                editProfileModelVerifiedModelUserFullName = userVerifiedModel.getUserFullName();
                editProfileModelVerifiedModelUserMobile = userVerifiedModel.getUserMobile();
                editProfileModelVerifiedModelUserEmail = userVerifiedModel.getUserEmail();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when its text already matches, so
            // an edit written back and then rebound does not reset the field being typed in.
            TextViewBindingAdapter.setText(this.email, editProfileModelVerifiedModelUserEmail);
            TextViewBindingAdapter.setText(this.name, editProfileModelVerifiedModelUserFullName);
            TextViewBindingAdapter.setText(this.phoneNumber, editProfileModelVerifiedModelUserMobile);
        }
        // Example: setEditProfileModel(p) sets 0x1. 0x1 & 0x3 refreshes the texts, but 0x1 & 0x2
        // is zero, so the existing watchers stay; they read mEditProfileModel at change time and
        // already follow p.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.name, null, null, null, nameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneNumber, null, null, null, phoneNumberandroidTextAttrChanged);
        }
    }

    public static EditProfileView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EditProfileView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                          DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EditProfileView>inflate(inflater,
                R.layout.content_edit_profile, root, attachToRoot, bindingComponent);
    }

    public static EditProfileView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then goes through bind so that the root's layout tag is checked.
     */
    public static EditProfileView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.content_edit_profile, null, false), bindingComponent);
    }

    public static EditProfileView bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EditProfileView bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose root tag does not name content_edit_profile is rejected with a
        // RuntimeException that shows the tag it carried.
        if (!"layout/content_edit_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditProfileView(bindingComponent, view);
    }

}
