/*
 * Lists outlets for the pickup tab. A city picked in the city sheet (onCitySelected), or a tap on
 * detect (onDetectLocation), sets the heading text and calls getOutlets. getOutlets first asks
 * LocationApi for the user's position, then requests the city's outlets with those coordinates, or
 * with nulls when no position is found. The answer replaces the contents of outletListViewModel
 * with the outlets of every city it holds. Tapping an outlet either dials its first phone number
 * or opens PickupMenuPresenter in a bottom sheet for that outlet.
 */
package teldevik.com.tap.orderonline.presentor;

import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.location.Location;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.BottomSheetWithActionBar;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.LocationApi;
import teldevik.com.tap.commons.SearchHelper;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.CityModelWithOutlet;
import teldevik.com.tap.orderonline.models.OutletCityModel;
import teldevik.com.tap.orderonline.models.OutletModel;
import teldevik.com.tap.orderonline.models.responsemodel.BaseObjectResponseModel;
import teldevik.com.tap.orderonline.models.responsemodel.BaseResponseModel;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.OutletViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.SuggestedLocationViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.OutletListViewModel;

/**
 * The pickup tab of the location screen: the outlets of a city chosen in the city sheet or the
 * full-screen search (or, from the sheet's detect button, those near the user), nearest first.
 */
public class PickupPresenter extends BasePresentor implements SearchCityPresenter.SearchFinishedListener,
        SearchLocatorPresenter.SearchFinishedListener, ListViewModel.OnItemClickListener<OutletViewModel> {

    public final OutletListViewModel outletListViewModel;
    final BaseActivity activity;
    final PickupSearchCityPresenter searchCityPresenter;
    final BottomSheetDialogFragment searchFragment;
    final SearchLocatorPresenter searchLocatorPresenter;
    final OrderOnlineManager orderOnlineManager;
    /**
     * Heading above the list: a city name or the near-me label.
     */
    String selectedCityText;

    public PickupPresenter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // The city presenter and its sheet come from the app component; registering here makes its
        // choices call onCitySelected and onDetectLocation on this presenter.
        searchCityPresenter = activity.getAppComponent().pickupSearchCityPresenter();
        searchFragment = activity.getAppComponent().pickupSearchSheet();
        searchCityPresenter.registerSearchFinishListener(this);
        // The full-screen search reports back through the same listener methods.
        searchLocatorPresenter = new SearchLocatorPresenter(activity);
        searchLocatorPresenter.registerSearchFinishListener(this);
        outletListViewModel = new OutletListViewModel(this, activity);
        orderOnlineManager = OrderOnlineManager.getInstance(activity);
    }

    @Bindable
    public String getSelectedCityText() {
        return selectedCityText;
    }

    public void setSelectedCityText(String selectedCityText) {
        this.selectedCityText = selectedCityText;
        // Notifies the binding so the heading redraws.
        notifyPropertyChanged(BR.selectedCityText);
    }

    public void onChooseCityClicked(View view) {
        searchCityPresenter.showSearch(searchFragment, activity);
    }

    public void onSearchClicked(View view) {
        // Each tap gives the locator presenter a new SearchHelper built on it.
        searchLocatorPresenter.setHelper(new SearchHelper(activity, searchLocatorPresenter));
    }

    @Override
    public void onCitySelected(CityViewModel data) {
        setSelectedCityText(data.getCityName());
        // The id comes from the wrapped CityModel, not from the view model.
        getOutlets(data.data.getCityId());
    }

    @Override
    public void onDetectLocation() {
        setSelectedCityText(getContext().getString(R.string.label_outlets_near_me));
        // A null city id requests outlets without a city filter.
        getOutlets(null);
    }

    /**
     * The outlets of the city (of all, for none), with their distance from the user if known.
     */
    public void getOutlets(final Integer cityId) {
        // Each call registers a new listener; whichever callback fires passes the coordinates, or
        // nulls, on to the three-argument overload.
        LocationApi.with(activity).register(new LocationApi.LocationChangeListener() {
            @Override
            public void onLocationChanged(Location location) {
                getOutlets(cityId, location.getLatitude(), location.getLongitude());
            }

            @Override
            public void onFailed() {
                // Without a position the outlets are still fetched, with null coordinates.
                getOutlets(cityId, null, null);
            }
        });
    }

    void getOutlets(final Integer cityId, final Double latitude, final Double longitude) {
        // The loader stays on until the request answers or fails to start.
        showLoader(true);
        try {
            // The last argument is a retry action that repeats this call with the same city and
            // coordinates.
            orderOnlineManager.getOutletsOnCityLevel(cityId, latitude, longitude, new ApiCallBack<BaseObjectResponseModel<OutletCityModel>, CustomException>() {
                @Override
                public void onSuccess(BaseObjectResponseModel<OutletCityModel> data) {
                    showLoader(false);
                    onOutletList(data);
                }

                @Override
                public void onError(CustomException error) {
                    showLoader(false);
                }
            }, () -> getOutlets(cityId, latitude, longitude));
        } catch (CustomException e) {
            showLoader(false);
            e.printStackTrace();
        }
    }

    @Override
    public void onOutletList(BaseObjectResponseModel<OutletCityModel> data) {
        // Cleared first, so a new city replaces the list instead of adding to it; for example, two
        // cities with 3 and 2 outlets give one list of 5.
        outletListViewModel.clear();
        for (CityModelWithOutlet city : data.result.getCityOutlets()) {
            outletListViewModel.addList(city.getOutlets());
        }
    }

    @Override
    public void onOutletList(BaseResponseModel<CityModelWithOutlet> data) {
    }

    /**
     * Call dials the outlet; a tap on the row or its map offers pickup now or later.
     */
    @Override
    public void onItemClick(OutletViewModel item) {
        if (item.getState() == OutletViewModel.ACTION_TYPE_CALL) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            activity.startMyActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getData().getContactDetailsList().getPhone().get(0))));
        } else if (item.getState() == OutletViewModel.ACTION_TYPE_MAP) {
            // Each tap builds a new presenter and sheet for the tapped outlet.
            PickupMenuPresenter menu = new PickupMenuPresenter(activity, item.getData());
            menu.show(BottomSheetWithActionBar.getInstance(menu), activity);
        }
    }

    @Override
    public void onOutletSelected(OutletModel data) {
    }

    @Override
    public void onInvalidLocationSelected(SuggestedLocationViewModel suggestedLocationViewModel) {
    }

    @Override
    public void onSuggestedLocationSelected(SuggestedLocationViewModel suggestedLocationViewModel) {
    }

    @Override
    public int getLayout() {
        return R.layout.pickup_fragment;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(BR.pickupModel, this);
    }
}
