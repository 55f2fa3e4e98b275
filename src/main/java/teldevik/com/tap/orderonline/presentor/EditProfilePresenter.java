/*
 * Loads the profile through LoginManager into verifiedModel, exposes it to the layout, and on Save
 * sends the edited values back. Loading and saving share one callback, which stores the returned
 * profile, clears the password field and refreshes the bindings. bindData must run before either
 * callback fires, because the callback writes to the password view that bindData looks up.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.manager.LoginManager;
import teldevik.com.tap.orderonline.models.requestmodel.UserRequestModel;
import teldevik.com.tap.orderonline.models.responsemodel.UserVerifiedModel;

/**
 * The logged-in user's profile (content_edit_profile): read from the server, edited in place and
 * saved. A new mobile number needs the password, whose checksum is salted with the number.
 */
public class EditProfilePresenter extends BasePresentor {

    /**
     * Null until the first load succeeds, and Save does nothing while it is null.
     */
    private UserVerifiedModel verifiedModel;
    private TextView password;

    public EditProfilePresenter(BaseActivity activity) {
        super(activity);
    }

    public UserVerifiedModel getVerifiedModel() {
        return verifiedModel;
    }

    @Override
    public int getLayout() {
        return R.layout.content_edit_profile;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(BR.editProfileModel, this);
        password = binding.getRoot().findViewById(R.id.password);
        binding.getRoot().findViewById(R.id.save).setOnClickListener(this::onSaveClicked);
    }

    /**
     * A CustomException thrown while starting the request is only logged. A failure reported by
     * the server reaches the callback and is shown as a toast.
     */
    public void loadProfile() {
        try {
            LoginManager.getInstance(getActivity()).getProfile(showProfile(false));
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    /**
     * The password's checksums for the mobile number the user has now and for the one typed.
     */
    public void onSaveClicked(View view) {
        if (verifiedModel == null) {
            return;
        }
        try {
            // The mobile number stored in shared preferences is used as the old number, and
            // verifiedModel's mobile as the typed one. The same password text is hashed against
            // each, so for an unchanged number the two checksums are equal.
            String mobile = getActivity().getSharedPreferenceUtil().getUserData().getUserMobile();
            String text = password.getText().toString();
            UserRequestModel model = new UserRequestModel(verifiedModel.getUserFullName(), verifiedModel.getUserMobile(), verifiedModel.getUserEmail());
            model.setUserChecksum(Utils.generatePasswordChecksum(text, mobile));
            model.setNewUserChecksum(Utils.generatePasswordChecksum(text, verifiedModel.getUserMobile()));
            showLoader(true);
            LoginManager.getInstance(getActivity()).saveProfile(model, showProfile(true));
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    /**
     * saved only decides whether the saved message is shown; otherwise a load and a save end the
     * same way.
     */
    private ApiCallBack<UserVerifiedModel, CustomException> showProfile(final boolean saved) {
        return new ApiCallBack<UserVerifiedModel, CustomException>() {
            @Override
            public void onSuccess(UserVerifiedModel data) {
                showLoader(false);
                verifiedModel = data;
                // Clears the typed password after each success so the next save does not reuse it.
                password.setText("");
                notifyChange();
                if (saved) {
                    Utils.toast(getContext(), R.string.message_profile_saved);
                }
            }

            @Override
            public void onError(CustomException error) {
                showLoader(false);
                Utils.toast(getContext(), error.getMessage());
            }
        };
    }
}
