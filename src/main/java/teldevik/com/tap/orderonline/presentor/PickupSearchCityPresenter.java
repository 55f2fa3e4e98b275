/*
 * Extends the city search for pickup. Showing the sheet also fetches the cities again through
 * manager.getOutletsOnCityLevel, with no city and no coordinates, and the cities in the answer
 * fill the list. A chosen city goes to the registered listener, and then the sheet closes.
 */
package teldevik.com.tap.orderonline.presentor;

import android.support.design.widget.BottomSheetDialogFragment;

import java.util.ArrayList;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.orderonline.models.CityModel;
import teldevik.com.tap.orderonline.models.OutletCityModel;
import teldevik.com.tap.orderonline.models.responsemodel.BaseObjectResponseModel;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;

/**
 * The city sheet of the pickup tab: it opens on the cities that have outlets, loaded afresh, and a
 * chosen city closes it, for the tab to list the city's outlets.
 */
public class PickupSearchCityPresenter extends SearchCityPresenter {

    public PickupSearchCityPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void showSearch(BottomSheetDialogFragment fragment, BaseActivity activity) {
        super.showSearch(fragment, activity);
        // Reloads on every opening instead of reusing the last list.
        getCities();
    }

    public void getCities() {
        try {
            showLoader(true);
            // A null city and null coordinates ask for all cities with their outlets;
            // this::getCities is the retry action.
            manager.getOutletsOnCityLevel(null, null, null, new ApiCallBack<BaseObjectResponseModel<OutletCityModel>, CustomException>() {
                @Override
                public void onSuccess(BaseObjectResponseModel<OutletCityModel> answer) {
                    loadingData = false;
                    // The cities are copied into data, then the list contents are replaced with
                    // them.
                    data = new ArrayList<CityModel>(answer.result.getCityOutlets());
                    listViewModel.clear();
                    listViewModel.addList(data);
                    showLoader(false);
                }

                @Override
                public void onError(CustomException error) {
                    loadingData = false;
                    showLoader(false);
                }
            }, this::getCities);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCitySelected(CityViewModel city) {
        if (searchFinishedListener != null) {
            searchFinishedListener.onCitySelected(city);
        }
        // Closes even when no listener is registered.
        close();
    }
}
