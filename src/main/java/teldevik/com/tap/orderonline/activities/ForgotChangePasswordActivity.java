/*
 * Reuses the parent's one-time-code screen for a forgotten password: it marks the intent for a
 * FORGOT code, shows the two password fields and relabels the verify button. On verify it checks
 * the passwords locally, then sends the code request, together with a checksum of the new
 * password, to changePassword.
 */
package teldevik.com.tap.orderonline.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.UserManagerUtil;
import teldevik.com.tap.orderonline.models.requestmodel.OtpRequestModel;

/**
 * Setting a new password with a one-time code, sent for it on opening and checked by the server
 * as the new password is set.
 */
public class ForgotChangePasswordActivity extends VerifyOtpActivity {

    private TextView password;
    private TextView confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras go on the intent before super.onCreate, so the parent's setup can read the
        // FORGOT purpose and the otp flag.
        getIntent().putExtra("otpPurpose", "FORGOT").putExtra("otp", true);
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_forgot_password);
        password = findViewById(R.id.password);
        confirmPassword = findViewById(R.id.confirm_password);
        // Both fields are made visible here, which means the shared layout keeps them hidden for
        // plain code checks.
        password.setVisibility(View.VISIBLE);
        confirmPassword.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.verify)).setText(R.string.action_change_password);
    }

    @Override
    protected void onVerifyClicked() {
        String text = password.getText().toString();
        try {
            // A blank or mismatched password sets the field error and stops before any request is
            // made.
            if (!UserManagerUtil.with(this).verifyPassword(text, confirmPassword.getText().toString(), password, confirmPassword)) {
                return;
            }
            OtpRequestModel model = getRequest();
            // The server receives a checksum built from the new password and the username, not the
            // password text itself.
            model.setUserChecksum(Utils.generatePasswordChecksum(text, username));
            // The loader stays up until a callback runs: success hides it, shows a toast and
            // closes the screen, while an error goes to the parent's onCodeError.
            showLoader();
            manager.changePassword(model, new ApiCallBack<Void, CustomException>() {
                @Override
                public void onSuccess(Void data) {
                    hideLoader();
                    Utils.toast(ForgotChangePasswordActivity.this, R.string.message_password_changed);
                    finish();
                }

                @Override
                public void onError(CustomException error) {
                    onCodeError(error);
                }
            });
        } catch (CustomException e) {
            // Exceptions from the checks or from the request are only logged.
            MyLogger.debug(e.getMessage());
        }
    }
}
