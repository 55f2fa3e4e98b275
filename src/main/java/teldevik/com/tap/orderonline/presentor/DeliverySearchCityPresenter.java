package teldevik.com.tap.orderonline.presentor;

import android.support.design.widget.BottomSheetDialogFragment;

import teldevik.com.tap.commons.BaseActivity;

/**
 * The city and locality sheet of the delivery tab: it opens on the delivery cities, loaded afresh.
 */
public class DeliverySearchCityPresenter extends SearchCityPresenter {

    public DeliverySearchCityPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void showSearch(BottomSheetDialogFragment fragment, BaseActivity activity) {
        // The parent shows the sheet first; the cities are then reloaded every time it opens.
        super.showSearch(fragment, activity);
        refreshSearch();
    }
}
