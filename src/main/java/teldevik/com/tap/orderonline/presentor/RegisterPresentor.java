/*
 * Backs the sign-up form through public fields that the layout fills. On the register button the
 * name is checked first. Then UserManagerUtil checks the mobile number, the e-mail and the
 * passwords, and the && chain stops at the first failure. Only when all checks pass does register
 * build a UserRequestModel and send it with LoginManager. Success opens VerifyOtpActivity for the
 * same number and finishes this activity; failure shows the error's message as a toast. bindData
 * must run before any click, because the checks write their errors into the bound views.
 */
package teldevik.com.tap.orderonline.presentor;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.RegisterView;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.UserManagerUtil;
import teldevik.com.tap.orderonline.activities.VerifyOtpActivity;
import teldevik.com.tap.orderonline.manager.LoginManager;
import teldevik.com.tap.orderonline.models.requestmodel.UserRequestModel;

/**
 * The sign-up form (fragment_register): the mobile number the login sheet was given, the name, the
 * e-mail and the password twice. The new account then verifies its number with a one-time code.
 */
public class RegisterPresentor extends BasePresentor {

    /**
     * Starts as the username handed to the constructor.
     */
    public String primaryField;
    public String name;
    public String secondaryField;
    public String password;
    public String cpassword;
    /**
     * Set by bindData; the checks write their errors into its fields.
     */
    private RegisterView binding;
    private final UserManagerUtil userManagerUtil;

    public RegisterPresentor(BaseActivity activity, String username) {
        super(activity);
        primaryField = username;
        userManagerUtil = UserManagerUtil.with(activity);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_register;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(BR.registerModel, this);
        this.binding = (RegisterView) binding;
        this.binding.primary.setIconLeft(userManagerUtil.getPrimaryIcon());
    }

    public void onRegisterButtonClicked(View view) {
        try {
            // A name of only spaces fails the same way as a missing one.
            if (name == null || name.trim().isEmpty()) {
                binding.name.setError(getActivity().getString(R.string.error_name));
            } else if (userManagerUtil.verifyPrimary(primaryField, binding.primary)
                    && userManagerUtil.verifySecondary(secondaryField, binding.secondary)
                    && userManagerUtil.verifyPassword(password, cpassword, binding.password, binding.confirmPassword)) {
                register();
            }
        } catch (CustomException e) {
            // A failed check or a request that cannot start is only logged.
            MyLogger.debug(e.getMessage());
        }
    }

    private void register() throws CustomException {
        final BaseActivity activity = getActivity();
        // Name and e-mail are trimmed; the mobile number is sent as entered.
        UserRequestModel model = new UserRequestModel(name.trim(), primaryField, secondaryField.trim());
        // The model gets a checksum built from the password and the mobile number, not the
        // password itself.
        model.setUserChecksum(Utils.generatePasswordChecksum(password, primaryField));
        showLoader(true);
        LoginManager.getInstance(activity).registerUser(model, new ApiCallBack<Void, CustomException>() {
            @Override
            public void onSuccess(Void data) {
                showLoader(false);
                // The extras tell VerifyOtpActivity to verify this number by one-time code.
                BaseActivity.startMyActivity(new Intent(activity, VerifyOtpActivity.class).putExtra("otpPurpose", "VERIFY")
                        .putExtra("username", primaryField).putExtra("otp", true), activity);
                // Finished so that back does not return to the form.
                activity.finish();
            }

            @Override
            public void onError(CustomException error) {
                showLoader(false);
                Utils.toast(activity, error.getMessage());
            }
        });
    }
}
