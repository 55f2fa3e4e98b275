package teldevik.com.tap.loyalty.manager;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseManager;
import teldevik.com.tap.loyalty.LoyaltyUtils;
import teldevik.com.tap.loyalty.models.LoyaltyConfig;
import teldevik.com.tap.loyalty.models.LoyaltyHistoryResponse;

/**
 * The loyalty calls of the logged-in user. The program and balance are kept in LoyaltyUtils
 * before the caller hears of them.
 */
public class LoyaltyManager extends BaseManager {

    private LoyaltyManager(BaseActivity activity) {
        super(activity);
    }

    public static LoyaltyManager with(BaseActivity activity) {
        return new LoyaltyManager(activity);
    }

    public void getLoyaltyConfig(final ApiCallBack<LoyaltyConfig, CustomException> callBack) throws CustomException {
        final BaseActivity activity = getActivity();
        call("GET", "loyalty/config", null, LoyaltyConfig.class, new ApiCallBack<LoyaltyConfig, CustomException>() {
            @Override
            public void onSuccess(LoyaltyConfig data) {
                // The config is saved before the caller hears of it, so LoyaltyUtils already
                // returns it inside onSuccess.
                LoyaltyUtils.getInstance(activity).updateLoyaltyConfig(data);
                callBack.onSuccess(data);
            }

            @Override
            public void onError(CustomException error) {
                // Nothing is saved on error. The last kept config stays.
                callBack.onError(error);
            }
        }, null);
    }

    /**
     * Page page (from 1) of the points history, pageSize transactions a page, newest first.
     */
    public void getLoyaltyHistory(int page, int pageSize, ApiCallBack<LoyaltyHistoryResponse, CustomException> callBack) throws CustomException {
        // page and pageSize go into the query as given. Zero or negative values are not checked
        // here.
        call("GET", "loyalty/history?page=" + page + "&pageSize=" + pageSize, null, LoyaltyHistoryResponse.class, callBack, null);
    }
}
