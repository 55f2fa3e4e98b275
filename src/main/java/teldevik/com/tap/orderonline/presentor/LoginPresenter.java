/*
 * Runs a two-step sign-in bottom sheet. The first step sends the entered identifier to
 * LoginManager. If the user exists, registeredUser becomes true and the password step opens; if
 * not, the registration screen opens. In the second step a checksum of the password and identifier
 * is sent. On success the LoginChangeListener is told and the sheet is dismissed; failures are
 * mapped to a field error or to OTP verification. While the sheet shows, shared EventListener
 * events drive the loader, refresh and dismiss. The phone-field watcher keeps the country prefix
 * and drops back to step one on any edit.
 */
package teldevik.com.tap.orderonline.presentor;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.regex.Pattern;

import javax.inject.Inject;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.ForgotPasswordView;
import teldevik.com.tap.LoginView;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BottomSheetWithActionBar;
import teldevik.com.tap.commons.BottomSheetWithActionBarPresentor;
import teldevik.com.tap.commons.ConfirmAlertCallback;
import teldevik.com.tap.commons.EventListener;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.PermissionCallback;
import teldevik.com.tap.commons.Views.CustomAlertDialogBuilder;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.loyalty.models.LoyaltyUserResponse;
import teldevik.com.tap.orderonline.UserManagerUtil;
import teldevik.com.tap.orderonline.activities.ForgotChangePasswordActivity;
import teldevik.com.tap.orderonline.activities.MenuActivity;
import teldevik.com.tap.orderonline.activities.RegisterActivity;
import teldevik.com.tap.orderonline.activities.VerifyOtpActivity;
import teldevik.com.tap.orderonline.manager.LoginManager;
import teldevik.com.tap.orderonline.models.requestmodel.LoginRequestModel;
import teldevik.com.tap.orderonline.models.responsemodel.UserExistsResponseModel;
import teldevik.com.tap.orderonline.models.responsemodel.UserVerifiedModel;

public class LoginPresenter extends BottomSheetWithActionBarPresentor implements DialogInterface.OnClickListener, PermissionCallback {

    /**
     * Not read anywhere in this class.
     */
    private static final String TAG = LoginPresenter.class.toString();
    private LoginChangeListener loginChangeListener;
    @Inject
    public LoginManager manager;
    public UserManagerUtil userManagerUtil;
    /**
     * Static, so it holds the last identifier checked for existence across all instances; it is
     * set just before each existence request.
     */
    public static String lastUsername = "";
    /**
     * False means the identifier step and true means the password step; change it only through
     * setRegisteredUser so bound views are notified.
     */
    boolean isRegisteredUser = false;
    LoginView binding;
    BaseActivity activity;
    ForgotPasswordPresentor forgotPresentor;
    ForgotPasswordView forgotPasswordBinding;
    CustomAlertDialogBuilder dialogBuilder;
    /**
     * Nothing in this class assigns username or password, so they are read as they stand when
     * login is clicked.
     */
    public String username;
    public String password;
    EventListener listener;
    /**
     * Both input fields share this listener, so pressing Done on either one runs the same step
     * logic as the login button. Other actions return false, which leaves them to the default
     * handling.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = true;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onLoginClicked(v);
            } else {
                handled = false;
            }
            return handled;
        }
    };

    /**
     * Injects the LoginManager, registers this as the activity's permission callback and prepares
     * the forgot-password dialog builder. The forgot-password binding is inflated with no parent,
     * so its root can be placed in the dialog.
     */
    public LoginPresenter(BaseActivity context, CustomAlertDialogBuilder builder) {
        super(context);
        activity = context;
        activity.getAppComponent().inject(this);
        activity.setPermissionCallback(this);
        forgotPresentor = new ForgotPasswordPresentor(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        forgotPasswordBinding = DataBindingUtil.inflate(inflater, forgotPresentor.getLayout(), null, false);
        dialogBuilder = builder;
        initForgotPassword();
        userManagerUtil = UserManagerUtil.with(activity);
        listener = EventListener.getInstance(context);
    }

    @Override
    public void show(final BottomSheetDialogFragment fragment, BaseActivity activity) {

        // The guard stops a second show while the sheet is already visible, which would otherwise
        // register the event callbacks again.
        if (!isLoginPresenterShowing()) {
            super.show(fragment, activity);
            Utils.requestSMSPermissions(activity);
            // Rebuilt from the activity passed in, which may differ from the one given to the
            // constructor.
            userManagerUtil = UserManagerUtil.with(activity);
            // A failure while logging an analytics event is only printed, so it never stops the
            // sheet from showing.
            try {
                LogEvent.with(activity)
                        .name("LT Open Signin")
                        .submit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.registerListeners();
        }

    }

    public void setLoginChangeListener(LoginChangeListener loginChangeListener) {
        this.loginChangeListener = loginChangeListener;
    }

    /**
     * The callbacks are added to a shared EventListener instance, so each one checks that the
     * sheet is showing before it touches views. unregister removes them again when the sheet
     * closes.
     */
    public void registerListeners() {
        try {
            listener.on("activity:resume", new EventListener.EventCallback() {
                @Override
                public void onEvent(String eventName) {
                    // On resume the login state is read back: if the user is now logged in the
                    // sheet closes, otherwise the fields are reset. This covers a login finished
                    // in another screen that this class opened.
                    if (activity != null && activity.getSharedPreferenceUtil().isUserLoggedIn()) {
                        if (isLoginPresenterShowing()) {
                            dismiss();
                        }
                    } else {
                        if (isLoginPresenterShowing()) {
                            refresh();
                        }
                    }
                }
            })
                    .on("login:showLoader", new EventListener.EventCallback() {
                        @Override
                        public void onEvent(String eventName) {
                            if (isLoginPresenterShowing()) {
                                showLoader(true);
                            }
                        }
                    })
                    .on("login:hideLoader", new EventListener.EventCallback() {
                        @Override
                        public void onEvent(String eventName) {
                            if (isLoginPresenterShowing()) {
                                showLoader(false);
                            }
                        }
                    })
                    .on("login:refresh", new EventListener.EventCallback() {
                        @Override
                        public void onEvent(String eventName) {
                            if (isLoginPresenterShowing()) {
                                refresh();
                            }
                        }
                    })
                    .on("bottomActionBar:close", new EventListener.EventCallback() {
                        @Override
                        public void onEvent(String eventName) {
                            unregister();
                        }
                    });

        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onClose and from the bottomActionBar:close event, so it may run twice for one
     * close; a CustomException from off is only printed.
     */
    public void unregister() {
        if (listener != null)
            try {
                listener.off();
            } catch (CustomException e) {
                e.printStackTrace();
            }
    }

    public boolean isLoginPresenterShowing() {
        // Only a BottomSheetWithActionBar whose isShowing flag is set counts as showing; any other
        // fragment type returns false.
        return fragment != null && fragment instanceof BottomSheetWithActionBar && ((BottomSheetWithActionBar) fragment).isShowing;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        // Binds this presenter as the layout's userModel, so the layout can read getRegisteredUser
        // and the other public members.
        binding.setVariable(BR.userModel, this);
        this.binding = (LoginView) binding;
        this.binding.password.setOnEditorActionListener(editorActionListener);
        this.binding.phoneNumber.setOnEditorActionListener(editorActionListener);
        // Each new binding starts at the identifier step with empty fields.
        refresh();
    }

    /**
     * Configures the phone field from userManagerUtil and clears both fields. If a CustomException
     * is thrown partway, the steps before it stay applied and the rest are skipped. It does
     * nothing before bindData has stored a binding.
     */
    public void refresh() {
        if (binding != null) {
            try {
                binding.phoneNumber.setIconLeft(userManagerUtil.getPrimaryIcon());
                binding.phoneNumber.setInputType(userManagerUtil.getInputType(true));
                binding.phoneNumber.setHint(userManagerUtil.primaryFiledHint());
                binding.phoneNumber.setText("");
                binding.password.setText("");
                setRegisteredUser(false);
            } catch (CustomException e) {
                e.printStackTrace();
            }
        }
    }

    public void setRegisteredUser(boolean registeredUser) {
        this.isRegisteredUser = registeredUser;
        // Fires the BR.registeredUser change so bound views read getRegisteredUser again.
        notifyPropertyChanged(BR.registeredUser);
    }

    /**
     * Unlike refresh, this keeps the password text and the field's icon, type and hint.
     */
    public void reset() {
        if (binding != null) binding.phoneNumber.setText("");
        setRegisteredUser(false);
    }

    @Bindable
    public boolean getRegisteredUser() {
        return isRegisteredUser;
    }

    @Override
    public void onClose() {
        // The listener is told first, and then the event callbacks are removed.
        if (loginChangeListener != null) {
            loginChangeListener.onClose();
        }

        unregister();
    }

    @Override
    public String getTitle() {
        return "Login";
    }

    /**
     * Step choice: an invalid identifier stops here. In step one an existence check is made; in
     * step two the password is checked and then a login request is sent.
     */
    public void onLoginClicked(View view) {
        MyLogger.debug("clicked");
        MyLogger.debug("User name " + getUsernameWithOutPrefix());
        if (validateUserName(getUsernameWithOutPrefix())) {
            if (!getRegisteredUser()) {
                checkUserExists();
            } else {
                if (validatePassword(password)) {
                    loginUser();
                }

            }
        }
    }

    public void checkUserExists() {
        showLoader(true);
        // Recorded before the request, so it holds the identifier even when the request fails.
        lastUsername = getUsernameWithOutPrefix();
        try {
            manager.checkUserExists(getUsernameWithOutPrefix(), new ApiCallBack<UserExistsResponseModel, CustomException>() {
                @Override
                public void onSuccess(UserExistsResponseModel data) {
                    // If status is true the sheet moves to the password step. If it is false,
                    // registerUser opens registration and dismisses this sheet, so the loader is
                    // hidden on an instance that is already closing.
                    if (data.isStatus()) {
                        setRegisteredUser(true);
                    } else {
                        registerUser();
                    }
                    showLoader(false);
                }

                @Override
                public void onError(CustomException error) {
                    // On error only the loader is hidden, so the sheet stays at the identifier
                    // step.
                    showLoader(false);
                }
            });

        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * The identifier is passed without its prefix under the "username" extra.
     */
    public void registerUser() {
        Intent intent = getIntent(RegisterActivity.class);
        intent.putExtra("username", getUsernameWithOutPrefix());
        BaseActivity.startMyActivity(intent, getContext());
        dismiss();
    }

    public void loginUser() {
        showLoader(true);
        LoginRequestModel model = new LoginRequestModel();
        // The request carries a checksum built from the password and the unprefixed identifier,
        // not the password field itself.
        model.setUserChecksum(Utils.generatePasswordChecksum(password, getUsernameWithOutPrefix()));
        model.setUserName(getUsernameWithOutPrefix());
        try {
            manager.loginUser(model, new ApiCallBack<LoyaltyUserResponse, CustomException>() {
                @Override
                public void onSuccess(LoyaltyUserResponse response) {
                    UserVerifiedModel data = response.getUserVerifiedModel();
                    showLoader(false);
                    // Crashlytics identity, the static MenuActivity login flag and the login event
                    // are set only when a listener is present. The sheet is dismissed either way.
                    if (loginChangeListener != null) {
                        loginChangeListener.onUserLoggedIn(data);
                        try {
                            // String.valueOf turns null values into the text "null" instead of
                            // throwing.
                            Crashlytics.setUserIdentifier(String.valueOf(data.getBrandUserId()));
                            Crashlytics.setUserEmail(String.valueOf(data.getUserEmail()));
                            Crashlytics.setUserName(String.valueOf(data.getUserFullName()));
                            MenuActivity.isUserLoggedIn = true;
                            LogEvent.with(getContext())
                                    .name("LT User login")
                                    .data("phone number", data.getUserMobile())
                                    .submit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    dismiss();
                }

                @Override
                public void onError(CustomException exception) {
                    showLoader(false);
                    // The null checks walk the whole error chain, so an error without a developer
                    // code just hides the loader. LOGIN104 marks the password field; LOGIN105
                    // opens OTP verification with sendOtp true and reason "VERIFY"; any other code
                    // shows nothing.
                    if (exception != null && exception.getError() != null && exception.getError().error != null && exception.getError().error.getDeveloperCode() != null) {
                        if (exception.getError().error.getDeveloperCode().contentEquals("LOGIN104")) {
                            if (binding != null)
                                binding.password.setError("Invalid Password");
                        } else if (exception.getError().error.getDeveloperCode().contentEquals("LOGIN105")) {
                            startVerifyOtp(true, "VERIFY");
                        }
                    }

                }
            });
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * The target screen reads otpPurpose, username and otp from these extras. This sheet is not
     * dismissed here; the resume callback handles a later logged-in state.
     */
    public void startVerifyOtp(boolean sendOtp, String reason) {
        Intent intent = getIntent(VerifyOtpActivity.class);
        intent.putExtra("otpPurpose", reason);
        intent.putExtra("username", getUsernameWithOutPrefix());
        intent.putExtra("otp", sendOtp);
        BaseActivity.startMyActivity(intent, getContext());
    }

    public boolean validateUserName(String username) {
        boolean valid = true;
        try {
            // verifyPrimary gets the phone field as well, so it can flag the field itself. If it
            // throws, valid stays true and the identifier passes.
            valid = userManagerUtil.verifyPrimary(username, binding.phoneNumber);
        } catch (CustomException e) {
            e.printStackTrace();
        }
        return valid;
    }

    public boolean validatePassword(String password) {
        boolean valid = true;
        // A null password or one made only of whitespace enables the container's error and shows a
        // message on the field.
        if (password == null || password.trim().isEmpty()) {
            binding.passwordContainer.setErrorEnabled(true);
            binding.password.setError("Please enter Password");
            valid = false;
        } else if (password.length() < 6) {
        }

        return valid;
    }

    /**
     * The builder is only set up here, not shown. This class is the click listener for all three
     * buttons, so onClick below handles them. setCancelable(false) with
     * setCanceledOnTouchOutside(true) lets a tap outside close the dialog.
     */
    public void initForgotPassword() {
        dialogBuilder.setTitle(getContext().getString(R.string.title_forgot_password));
        dialogBuilder.setView(forgotPasswordBinding.getRoot());
        dialogBuilder.setPositiveButton(R.string.action_next, this);
        dialogBuilder.setNegativeButton(R.string.action_cancel, this);
        dialogBuilder.setNeutralButton(R.string.action_resend, this);
        forgotPasswordBinding.setForgotPasswordModel(forgotPresentor);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setCanceledOnTouchOutside(true);
    }


    public String getUsernameWithOutPrefix() {
        // Pattern.quote makes characters such as '+' in the prefix match literally, and every
        // occurrence is removed. With a prefix of "+44", "+44123" becomes "123"; a null username
        // gives "".
        return ((username == null) ? "" : username.replaceAll(Pattern.quote(Utils.getPrefix(activity)), ""));
    }

    // Keeps the country prefix at the start of the phone number field
    public TextWatcher getMobileNumberWatcher() {
        // afterTextChanged rewrites the text only when it is non-empty and lacks the full prefix.
        // Its own setText runs the watcher again, but the new text starts with the prefix, so the
        // second pass changes nothing.
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String prefix = Utils.getPrefix(activity);
                if (!s.toString().isEmpty() && !s.toString().startsWith(prefix)) {
                    String cleanString;
                    // deletedPrefix is the prefix without its last character, which catches a
                    // backspace into the prefix. With prefix "+44", the text "+4123" starts with
                    // "+4"; removing that gives "123", and the field becomes "+44123" with the
                    // cursor at the end.
                    String deletedPrefix = prefix.substring(0, prefix.length() - 1);
                    if (s.toString().startsWith(deletedPrefix))
                        cleanString = s.toString().replaceAll(Pattern.quote(deletedPrefix), "");
                    else
                        cleanString = s.toString().replaceAll(Pattern.quote(prefix), "");
                    // Dashes are dropped, and when the prefix has a '+' any other plus signs are
                    // too, so pasted numbers fit after the prefix.
                    cleanString = cleanString.replaceAll("-", "");
                    if (prefix.indexOf('+') != -1)
                        cleanString = cleanString.replaceAll("\\+", "");
                    binding.phoneNumber.setText(prefix + cleanString);
                    binding.phoneNumber.setSelection(binding.phoneNumber.getText().length());
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Any edit during the password step clears the password and returns to the
                // identifier step, so a changed identifier is checked again before login.
                if (getRegisteredUser()) {
                    binding.password.setText("");
                    setRegisteredUser(false);
                }
            }
        };
    }

    /**
     * Opens the forgot/change password screen with the current unprefixed identifier; a logging
     * failure is only printed.
     */
    public void onForgotPasswordClicked(View view) {
        MyLogger.debug("clicked");
        try {
            LogEvent.with(getContext())
                    .name("LT Clicked Forgot Password")
                    .submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent(ForgotChangePasswordActivity.class);
        intent.putExtra("username", getUsernameWithOutPrefix());
        BaseActivity.startMyActivity(intent, getContext());
    }

    public void showResendButton(DialogInterface dialogInteface) {
        // The cast expects the support AlertDialog that the builder produced; the neutral button
        // is the resend action.
        AlertDialog alertDialog = (AlertDialog) dialogInteface;
        Button resend = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        resend.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case AlertDialog.BUTTON_POSITIVE: {

                // The first Next press reveals the OTP field and the resend button; a later press,
                // with the field already visible, opens the change password screen.
                if (!forgotPresentor.isShowOtpField()) {
                    forgotPresentor.setShowOtpField(true);
                    showResendButton(dialogInterface);
                } else {

                    Intent intent = getIntent(ForgotChangePasswordActivity.class);
                    BaseActivity.startMyActivity(intent, getContext());
                }
                break;
            }
            case AlertDialog.BUTTON_NEGATIVE: {
                // The OTP field is hidden before dismissing, so the dialog starts again at its
                // first state next time.
                forgotPresentor.setShowOtpField(false);
                dialogInterface.dismiss();
                break;
            }
            case AlertDialog.BUTTON_NEUTRAL: {
                break;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored. An empty grantResults array counts as
        // denied.
        if (requestCode == 104) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // The alert appears only when the platform says a rationale should be shown. Its
                // Settings button asks for the SMS permissions again and does not open system
                // settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_SMS)) {
                    if (fragment != null) {
                        Utils.showAlert(fragment.getContext(), "Denied Access", "SMS read permission required to verify OTP automatically. Please give access to the app from Settings.", "Settings", new ConfirmAlertCallback() {
                            @Override
                            public void onPositiveButtonClicked() {
                                Utils.requestSMSPermissions(activity);
                            }

                            @Override
                            public void onNegativeButtonClicked() {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * onClose runs when the sheet closes; onUserLoggedIn receives the verified user from a
     * successful login response.
     */
    public interface LoginChangeListener {
        void onClose();

        void onUserLoggedIn(UserVerifiedModel userModel);
    }
}
