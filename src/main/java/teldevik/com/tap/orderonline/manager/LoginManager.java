package teldevik.com.tap.orderonline.manager;

import android.net.Uri;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseManager;
import teldevik.com.tap.loyalty.models.LoyaltyUserResponse;
import teldevik.com.tap.orderonline.models.requestmodel.LoginRequestModel;
import teldevik.com.tap.orderonline.models.responsemodel.UserExistsResponseModel;

/**
 * The account calls. A login keeps the user and the session before it answers.
 */
public class LoginManager extends BaseManager {

    private static LoginManager instance;

    private LoginManager(BaseActivity activity) {
        super(activity);
    }

    public static LoginManager getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new LoginManager(activity);
        } else {
            instance.setActivity(activity);
        }
        return instance;
    }

    public void checkUserExists(String username, ApiCallBack<UserExistsResponseModel, CustomException> callBack) throws CustomException {
        call("GET", "users/exists?username=" + Uri.encode(username), null, UserExistsResponseModel.class, callBack, null);
    }

    public void loginUser(LoginRequestModel model, final ApiCallBack<LoyaltyUserResponse, CustomException> callBack) throws CustomException {
        final BaseActivity activity = getActivity();
        call("POST", "users/login", model, LoyaltyUserResponse.class, new ApiCallBack<LoyaltyUserResponse, CustomException>() {
            @Override
            public void onSuccess(LoyaltyUserResponse data) {
                activity.getSharedPreferenceUtil().setSessionToken(data.getSessionToken());
                activity.getSharedPreferenceUtil().setUserData(data.getUserVerifiedModel());
                callBack.onSuccess(data);
            }

            @Override
            public void onError(CustomException error) {
                callBack.onError(error);
            }
        }, null);
    }
}
