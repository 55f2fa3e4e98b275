/*
 * Sends the account requests through BaseManager.call, each naming a verb, a path, an optional
 * body and the reply type. Login and code verification wrap the caller's callback so that the
 * session token and the user are written to the activity's shared preferences before the caller
 * hears of success. Profile reads and saves do the same for the user alone. Errors pass through
 * unchanged.
 */
package teldevik.com.tap.orderonline.manager;

import android.net.Uri;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseManager;
import teldevik.com.tap.loyalty.models.LoyaltyUserResponse;
import teldevik.com.tap.orderonline.models.requestmodel.LoginRequestModel;
import teldevik.com.tap.orderonline.models.requestmodel.OtpRequestModel;
import teldevik.com.tap.orderonline.models.requestmodel.UserRequestModel;
import teldevik.com.tap.orderonline.models.responsemodel.UserExistsResponseModel;
import teldevik.com.tap.orderonline.models.responsemodel.UserVerifiedModel;

/**
 * The account calls. A login, or a checked code that verifies the account, keeps the user and the
 * session before it answers; so does a read or saved profile keep the user.
 */
public class LoginManager extends BaseManager {

    /**
     * Private, so instances come only through getInstance.
     */
    private LoginManager(BaseActivity activity) {
        super(activity);
    }

    /**
     * A manager answering on this activity.
     */
    public static LoginManager getInstance(BaseActivity activity) {
        // Each call builds a new manager; none is cached or shared between activities.
        return new LoginManager(activity);
    }

    public void checkUserExists(String username, ApiCallBack<UserExistsResponseModel, CustomException> callBack) throws CustomException {
        // Uri.encode keeps the username from breaking the query string; for example, "a+b@x" goes
        // out as a%2Bb%40x.
        call("GET", "users/exists?username=" + Uri.encode(username), null, UserExistsResponseModel.class, callBack, null);
    }

    public void loginUser(LoginRequestModel model, final ApiCallBack<LoyaltyUserResponse, CustomException> callBack) throws CustomException {
        // Wrapped by keepSession, so the stored session is replaced before the caller's onSuccess
        // runs.
        call("POST", "users/login", model, LoyaltyUserResponse.class, keepSession(callBack), null);
    }

    public void registerUser(UserRequestModel model, ApiCallBack<Void, CustomException> callBack) throws CustomException {
        // The callback goes unwrapped, so a successful registration stores nothing.
        call("POST", "users/register", model, null, callBack, null);
    }

    /**
     * Sends a new code for the model's user and purpose; the one sent before stops working.
     */
    public void sendOtp(OtpRequestModel model, ApiCallBack<Void, CustomException> callBack) throws CustomException {
        call("POST", "users/otp", model, null, callBack, null);
    }

    public void verifyOtp(OtpRequestModel model, ApiCallBack<LoyaltyUserResponse, CustomException> callBack) throws CustomException {
        // Stores the session the same way as loginUser.
        call("POST", "users/otp/verify", model, LoyaltyUserResponse.class, keepSession(callBack), null);
    }

    public void changePassword(OtpRequestModel model, ApiCallBack<Void, CustomException> callBack) throws CustomException {
        // Unwrapped, so the stored token and user stay as they were after this call.
        call("POST", "users/password", model, null, callBack, null);
    }

    public void getProfile(ApiCallBack<UserVerifiedModel, CustomException> callBack) throws CustomException {
        // keepUser refreshes only the stored user; the session token is left alone.
        call("GET", "users/profile", null, UserVerifiedModel.class, keepUser(callBack), null);
    }

    public void saveProfile(UserRequestModel model, ApiCallBack<UserVerifiedModel, CustomException> callBack) throws CustomException {
        call("PUT", "users/profile", model, UserVerifiedModel.class, keepUser(callBack), null);
    }

    private ApiCallBack<LoyaltyUserResponse, CustomException> keepSession(final ApiCallBack<LoyaltyUserResponse, CustomException> callBack) throws CustomException {
        // The activity is taken once, when the wrapper is made, not when the reply comes back.
        final BaseActivity activity = getActivity();
        return new ApiCallBack<LoyaltyUserResponse, CustomException>() {
            @Override
            public void onSuccess(LoyaltyUserResponse data) {
                // The token and user are written before forwarding, so the caller's onSuccess
                // already reads the new values from the preferences.
                activity.getSharedPreferenceUtil().setSessionToken(data.getSessionToken());
                activity.getSharedPreferenceUtil().setUserData(data.getUserVerifiedModel());
                callBack.onSuccess(data);
            }

            @Override
            public void onError(CustomException error) {
                // Nothing is stored on failure, so an earlier session stays in place.
                callBack.onError(error);
            }
        };
    }

    /**
     * Same pattern as keepSession, for profile replies, which carry the user but no token.
     */
    private ApiCallBack<UserVerifiedModel, CustomException> keepUser(final ApiCallBack<UserVerifiedModel, CustomException> callBack) throws CustomException {
        final BaseActivity activity = getActivity();
        return new ApiCallBack<UserVerifiedModel, CustomException>() {
            @Override
            public void onSuccess(UserVerifiedModel data) {
                activity.getSharedPreferenceUtil().setUserData(data);
                callBack.onSuccess(data);
            }

            @Override
            public void onError(CustomException error) {
                callBack.onError(error);
            }
        };
    }
}
