/*
 * Issues the home screen's two GET requests through BaseManager.call. getConfigurations wraps the
 * caller's callback so the parsed configuration is first stored via the activity's
 * SharedPreferenceUtil and only then passed on; errors are passed on unchanged and nothing is
 * stored. getBanners hands the caller's callback straight to call.
 */
package teldevik.com.tap.home.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseManager;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.home.models.BannerModel;
import teldevik.com.tap.home.models.appconfiguration.Configurations;

/**
 * The home screen's calls: the app's configuration, which it keeps, and the banners.
 */
public class HomeManager extends BaseManager {

    private HomeManager(BaseActivity activity) {
        super(activity);
    }

    public static HomeManager with(BaseActivity activity) {
        return new HomeManager(activity);
    }

    public void getConfigurations(final ApiCallBack<Configurations, CustomException> callBack,
                                  RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        // Held in a final local so the anonymous callback can reach the activity when the reply
        // arrives.
        final BaseActivity activity = getActivity();
        call("GET", "configurations", null, Configurations.class, new ApiCallBack<Configurations, CustomException>() {
            @Override
            public void onSuccess(Configurations data) {
                // Stored before onSuccess so code run from the caller's callback already reads the
                // new configuration.
                activity.getSharedPreferenceUtil().setConfigurations(data);
                callBack.onSuccess(data);
            }

            @Override
            public void onError(CustomException error) {
                callBack.onError(error);
            }
        }, retryHandler);
    }

    public void getBanners(ApiCallBack<List<BannerModel>, CustomException> callBack,
                           RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        // TypeToken keeps the List<BannerModel> element type for Gson.
        call("GET", "banners", null, new TypeToken<List<BannerModel>>() {
        }.getType(), callBack, retryHandler);
    }
}
