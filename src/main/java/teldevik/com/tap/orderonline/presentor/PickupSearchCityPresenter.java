package teldevik.com.tap.orderonline.presentor;

import teldevik.com.tap.commons.BaseActivity;

/**
 * The city sheet of the pickup tab.
 */
public class PickupSearchCityPresenter extends SearchCityPresenter {

    public PickupSearchCityPresenter(BaseActivity activity) {
        super(activity);
    }
}
