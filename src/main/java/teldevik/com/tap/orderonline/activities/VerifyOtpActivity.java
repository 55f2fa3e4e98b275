/*
 * Shows the one-time-code screen for the user named in the extras. Send and Verify build the same
 * request from the username, the "otpPurpose" extra and the typed code, trimmed. Errors from
 * either call go to onCodeError, which marks the code field. A successful verify finishes the
 * activity, returning to the previous screen. The members are protected, so a subclass can change
 * how the request is built or how errors show.
 */
package teldevik.com.tap.orderonline.activities;

import android.os.Bundle;
import android.widget.TextView;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.loyalty.models.LoyaltyUserResponse;
import teldevik.com.tap.orderonline.manager.LoginManager;
import teldevik.com.tap.orderonline.models.requestmodel.OtpRequestModel;

/**
 * Checking a one-time code sent to the user (extras "username", "otpPurpose", and "otp" to send
 * one on opening); it can be sent again. A checked code verifies the account, which is then
 * logged in, and the screen returns to the one it came from.
 */
public class VerifyOtpActivity extends BaseActivity {

    protected String username;
    protected TextView otp;
    protected LoginManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_verify_otp);
        setContentView(R.layout.activity_verify_otp);
        username = getIntent().getStringExtra("username");
        manager = LoginManager.getInstance(this);
        otp = findViewById(R.id.otp);
        ((TextView) findViewById(R.id.otp_message)).setText(getString(R.string.message_otp_sent, Utils.getPrefix(this) + username));
        findViewById(R.id.verify).setOnClickListener(view -> onVerifyClicked());
        findViewById(R.id.resend).setOnClickListener(view -> sendOtp());
        // savedInstanceState is null only on first creation, so a screen restored after rotation
        // does not send another code.
        if (savedInstanceState == null && getIntent().getBooleanExtra("otp", false)) {
            sendOtp();
        }
    }

    protected OtpRequestModel getRequest() {
        OtpRequestModel model = new OtpRequestModel();
        model.setUserName(username);
        model.setOtpPurpose(getIntent().getStringExtra("otpPurpose"));
        // The field is read for sending too, where it may still be empty.
        model.setOtp(otp.getText().toString().trim());
        return model;
    }

    public void sendOtp() {
        try {
            manager.sendOtp(getRequest(), new ApiCallBack<Void, CustomException>() {
                @Override
                public void onSuccess(Void data) {
                    Utils.toast(VerifyOtpActivity.this, R.string.message_otp_resent);
                }

                @Override
                public void onError(CustomException error) {
                    onCodeError(error);
                }
            });
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    protected void onVerifyClicked() {
        // The loader is shown before the request; both callback paths hide it again, the error
        // path through onCodeError.
        showLoader();
        try {
            manager.verifyOtp(getRequest(), new ApiCallBack<LoyaltyUserResponse, CustomException>() {
                @Override
                public void onSuccess(LoyaltyUserResponse data) {
                    hideLoader();
                    finish();
                }

                @Override
                public void onError(CustomException error) {
                    onCodeError(error);
                }
            });
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    /**
     * Shared by send and verify; hiding the loader here also runs after a send, where none was
     * shown.
     */
    protected void onCodeError(CustomException error) {
        hideLoader();
        otp.setError(error.getMessage());
    }
}
