/*
 * Drives the delivery tab of a location screen as a data-binding model. On construction it clears
 * the cached city, shows a loader and asks LocationApi for the device position. That position goes
 * to OrderOnlineManager to look up locations that have outlets: an empty reply marks the location
 * invalid, one match is applied directly, and several matches open a popup so the user can pick
 * one. Manual search through the injected city search presenter reports into the same
 * onCitySelected, onOutletSelected and suggested-location callbacks, which fill the shared fields
 * (city, location id, name, outlet, open and pre-order flags). Both order now and a chosen
 * pre-order slot save OrderDetails to shared preferences and request the menu, whose success opens
 * MenuActivity.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.location.Location;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;
import javax.inject.Named;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.DeliveryFragmentView;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.CustomBottomSheetDialogFragment;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.LocationApi;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.OnMapReadyCallback;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.commons.Views.CustomMapView;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.activities.MenuActivity;
import teldevik.com.tap.orderonline.fragments.AutoDetectedLocationPopup;
import teldevik.com.tap.orderonline.fragments.LocationFragment;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.LocationModel;
import teldevik.com.tap.orderonline.models.OutletCityModel;
import teldevik.com.tap.orderonline.models.OutletModel;
import teldevik.com.tap.orderonline.models.PreOrderSlot;
import teldevik.com.tap.orderonline.models.menumodels.MenuAggregatedDataModel;
import teldevik.com.tap.orderonline.models.menumodels.OrderDetails;
import teldevik.com.tap.orderonline.models.responsemodel.BaseObjectResponseModel;
import teldevik.com.tap.orderonline.models.responsemodel.BaseResponseModel;
import teldevik.com.tap.orderonline.viewmodels.item.AutoDetectedLocationViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.SuggestedLocationViewModel;

/**
 * Acts as its own callback for the menu request, the pre-order slot picker and the city search, so
 * all three flows report back into the fields below.
 */
public class DeliveryPresenter extends BasePresentor implements ApiCallBack<MenuAggregatedDataModel,CustomException>, DateTimePickerPresenter.HandleSlotsSelected, SearchCityPresenter.SearchFinishedListener {

    /**
     * Several methods assign this field directly and only later call setSelectedLocationName,
     * which is what notifies the view.
     */
    public String selectedLocationName;
    public boolean isLocationNameAvailable = false;
    /**
     * Set to true once a location backed by an outlet is applied. Together with
     * isLocationNameAvailable it gates isShowMap.
     */
    public boolean isLocationSelectedValid = false;
    /**
     * Starts true, so the view treats the outlet as open until onOutletSelected sets the outlet's
     * real state.
     */
    public boolean isLocationOpen = true;
    public boolean isPreOrderOnly = false;
    public boolean isPreOrder = false;
    public boolean isLocationDetected = false;
    /**
     * Holds the text from Utils.getOperationalTimeString for the selected outlet, and stays empty
     * until an outlet is chosen.
     */
    public String outletClosedError = "";
    /**
     * Assigned by the injector and shown by onChooseLocationClicked.
     */
    @Inject
    @Named("delivery_search_bottom_sheet")
    BottomSheetDialogFragment searchFragment;
    /**
     * Created only in onOutletSelected and rebuilt on every outlet selection, so each picker
     * belongs to the outlet chosen at that moment.
     */
    BottomSheetDialogFragment dateTimePickerFragment;
    BaseActivity activity;
    @Inject
    DeliverySearchCityPresenter searchCityPresenter;
    LocationFragment parentFragment;
    /**
     * Boxed Integer set by validateLocationSelected or onSuggestedLocationSelected, then passed
     * into OrderDetails and the menu requests.
     */
    Integer locationId;
    SuggestedLocationViewModel lastSuggestedLocation;
    CityViewModel lastSelectedCity;
    OutletModel selectedOutletViewModel;
    DeliveryFragmentView binding;
    DateTimePickerPresenter dateTimePickerPresenter;
    /**
     * Holds the hosting activity itself, cast in the constructor. If that activity does not
     * implement the helper, the constructor throws ClassCastException.
     */
    ServiceFragment.ServiceFragmentHelper serviceFragmentHelper;
    OrderOnlineManager orderOnlineManager;
    /**
     * Kept so that the item click handler can close the popup it belongs to.
     */
    AutoDetectedLocationPopup popup;
    /**
     * Copied from the last onCitySelected call into every OrderDetails saved by this presenter.
     */
    String cityName;

    public DeliveryPresenter(BaseActivity context) {
        super(context);
        this.activity = context;
        // Injection must run before the next lines, because searchCityPresenter stays null until
        // inject assigns it.
        context.getAppComponent().inject(this);
        this.serviceFragmentHelper = (ServiceFragment.ServiceFragmentHelper) context;
        searchCityPresenter.registerSearchFinishListener(this);
        orderOnlineManager = OrderOnlineManager.getInstance(context);
        // Clears the cached city, so a city is stored again only through updateCityInCache after a
        // selection.
        activity.getSharedPreferenceUtil().removeCity();
        // This loader is hidden by whichever LocationApi callback fires, either onLocationChanged
        // or onFailed.
        context.showLoader();
        // A CustomException here is only printed, and construction still completes with no
        // location detected.
        try {
            detectLocation();
        } catch (CustomException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when an activity exists, the configuration enables the map, the location
     * is valid and named, and the outlet has both locality coordinates. A CustomException from the
     * preference lookup yields false.
     */
    @Bindable
    public boolean isShowMap() {
        try {
            return getActivity() != null && getActivity().getSharedPreferenceUtil().getConfigurations().isShowMapOnLocation() && isLocationSelectedValid && isLocationNameAvailable &&
                    selectedOutletViewModel != null && selectedOutletViewModel.getLocalityLatitude() != null && selectedOutletViewModel.getLocalityLongitude() != null;
        } catch (CustomException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void detectLocation() throws CustomException {
        LocationApi.with(getActivity()).register(new LocationApi.LocationChangeListener() {
            @Override
            public void onLocationChanged(final Location location) {
                MyLogger.debug(location.toString());
                // Analytics are logged only for a non-null location, and logging errors are caught
                // so they never stop the lookup below.
                if (location != null){
                    try {
                        LogEvent.with(getApplicationContext()).name("LT Auto Location Fetched").data("latitude",location.getLatitude()).data("longitude",location.getLongitude())
                                .submit();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                try {
                    activity.hideLoader();
                    // The loader is hidden before onLocationDetetced runs, because that method
                    // shows its own loader through showLoader(true).
                    onLocationDetetced(location);
                } catch (CustomException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                try {
                    LogEvent.with(getApplicationContext()).name("LT Auto Location Not Fetched").submit();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // On failure the location is marked undetected, which leaves manual search as the
                // way to choose a location.
                setLocationDetected(false);
                activity.hideLoader();
                MyLogger.debug("on failed");
            }
        });
    }

    /**
     * Looks up outlets near the given coordinates. The retry handler calls this method again with
     * the same captured location, so each retry is a fresh request.
     */
    public void onLocationDetetced(final Location location) throws CustomException {
        showLoader(true);
        orderOnlineManager.getOutletByLatLng(2, location.getLatitude(), location.getLongitude(), new ApiCallBack<BaseResponseModel<LocationModel>, CustomException>() {
            @Override
            public void onSuccess(BaseResponseModel<LocationModel> data) {
                activity.hideLoader();
                // Branches on the result count: null or empty goes to
                // validateLocationSelected(null), which shows a toast, exactly one result is
                // applied directly, and two or more (for example three) open the picker popup.
                if(data == null || data.result == null || data.result.isEmpty()){
                    validateLocationSelected(null);
                }else if (data.result.size() == 1){
                    validateLocationSelected(data.result.get(0));
                }else {
                    try {
                        showPopup(data);
                    } catch (CustomException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(CustomException error) {
                // The error path logs and hides the loader but leaves every selection flag as it
                // was.
                try {
                    LogEvent.with(getContext()).name("LT Auto Location Not Fetched").submit();
                }catch (Exception e){
                    e.printStackTrace();
                }
                activity.hideLoader();
            }
        }, new RetryView.RetryInterfaceHandler() {
            @Override
            public void onRetryClicked() {
                try {
                    onLocationDetetced(location);
                } catch (CustomException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showPopup(BaseResponseModel<LocationModel> data) throws CustomException {
        popup = AutoDetectedLocationPopup.showAutoDetectLocation(data.result, new ListViewModel.OnItemClickListener<AutoDetectedLocationViewModel>() {
            @Override
            public void onItemClick(AutoDetectedLocationViewModel item) {
                // The null check is needed because popup is assigned only after
                // showAutoDetectLocation returns. Closing it first means the popup is gone before
                // the selection updates the view.
                if (popup != null)
                    popup.onBackPressed();
                validateLocationSelected(item.data);
            }
        }, getActivity());
    }

    /**
     * Returns true only when the location carries outlet data. The city is set first so that
     * onOutletSelected, through updateCityInCache, writes this location's city to preferences.
     */
    public boolean validateLocationSelected(LocationModel data){
        if (data != null && data.getOutletData() != null) {
            setLocationDetected(true);
            onCitySelected(CityViewModel.getCityViewModel(data, getContext()));
            locationId = data.getLocationId();
            // The field is set before onOutletSelected, because that method re-applies
            // selectedLocationName through its setter.
            selectedLocationName = data.getLocationName();
            setLocationNameAvailable(true);
            setSelectedLocationName(data.getLocationName());
            setLocationSelectedValid(true);
            onOutletSelected(data.getOutletData());
            // Analytics failures are caught so they cannot change the return value.
            try {
                LogEvent.with(getContext()).name("LT API Location Fetched").data("city", data.getCityName()).data("latitude",data.getLatitude()).data("longitude",data.getLongitude()).submit();
                LogEvent.with(getApplicationContext()).name("LT Auto Location City Fetched").data("latitude",data.getLatitude())
                        .data("longitude",data.getLongitude())
                        .data("outletName",data.getOutletData().getOutletName())
                        .data("locationName",selectedLocationName)
                        .submit();
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        } else {
            // The failure path clears the valid, detected and name flags. The outlet and
            // locationId from any earlier selection keep their values.
            setLocationSelectedValid(false);
            try {
                LogEvent.with(getApplicationContext()).name("LT Outlet Not Fetched").submit();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                LogEvent.with(getApplicationContext()).name("LT Auto Location City Not Fetched").submit();
            }catch (Exception e){
                e.printStackTrace();
            }

            setLocationDetected(false);
            setLocationNameAvailable(false);
            Utils.toast(getContext(),"We could not find any outlets near your location, Please select your location manually.");
            return false;
        }
    }

    public void setLocationDetected(boolean locationDetected) {
        isLocationDetected = locationDetected;
        // Notifies only the locationDetected property, whereas the setters using notifyChange
        // refresh every bound property.
        notifyPropertyChanged(BR.locationDetected);
    }

    @Bindable
    public boolean isLocationDetected() {
        return isLocationDetected;
    }

    public void attachParentFragment(LocationFragment fragment){
        this.parentFragment = fragment;
    }

    @Bindable
    public DeliverySearchCityPresenter getSearchCityPresenter() {
        return searchCityPresenter;
    }

    public OutletModel getSelectedOutletViewModel() {
        return selectedOutletViewModel;
    }

    public void setSelectedOutletViewModel(OutletModel selectedOutletViewModel) {
        this.selectedOutletViewModel = selectedOutletViewModel;
        // notifyChange also re-evaluates isShowMap, which depends on the outlet's coordinates.
        this.notifyChange();
    }

    @Bindable
    public String getSelectedLocationName() {
        return selectedLocationName;
    }

    public void setSelectedLocationName(String selectedLocationName) {
        this.selectedLocationName = selectedLocationName;
        this.notifyChange();
    }

    @Bindable
    public boolean isLocationNameAvailable() {
        return isLocationNameAvailable;
    }

    @Bindable
    public boolean isLocationSelectedValid() {
        return isLocationSelectedValid;
    }

    public void setLocationNameAvailable(boolean locationNameAvailable) {
        isLocationNameAvailable = locationNameAvailable;
        this.notifyChange();
    }

    public void setLocationSelectedValid(boolean locationSelectedValid) {
        isLocationSelectedValid = locationSelectedValid;
        this.notifyChange();
    }

    @Bindable
    public boolean isLocationOpen() {
        return isLocationOpen;
    }

    public void setLocationOpen(boolean locationOpen) {
        isLocationOpen = locationOpen;
        notifyPropertyChanged(BR.locationOpen);
    }

    @Bindable
    public boolean isPreOrderOnly() {
        return isPreOrderOnly;
    }

    public void setPreOrderOnly(boolean preOrderOnly) {
        isPreOrderOnly = preOrderOnly;
        notifyPropertyChanged(BR.preOrderOnly);
    }

    @Bindable
    public boolean isPreOrder() {
        return isPreOrder;
    }

    public void setPreOrder(boolean preOrder) {
        isPreOrder = preOrder;
        notifyPropertyChanged(BR.preOrder);
    }

    @Override
    public int getLayout() {
        return R.layout.delivery_fragment;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        // The presenter is registered as the deliveryModel variable before the binding is cast.
        // The cast fails if the layout binding is not a DeliveryFragmentView.
        binding.setVariable(BR.deliveryModel, this);
        this.binding = (DeliveryFragmentView) binding;
    }

    public void onChooseLocationClicked(View view){
        MyLogger.debug("on choose location clicked");
        try {
            LogEvent.with(getContext()).name("LT Manual location")
                    .data("type","delivery").submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Results of the search sheet come back through the SearchFinishedListener callbacks
        // implemented below.
        searchCityPresenter.showSearch(searchFragment,activity);
    }

    @Bindable
    public String getOutletClosedError() {
        return outletClosedError;
    }

    public void setOutletClosedError(String outletClosedError) {
        this.outletClosedError = outletClosedError;
        notifyPropertyChanged(BR.outletClosedError);
    }

    @Override
    public void onCitySelected(CityViewModel data) {
        // Only remembers the city here. It is written to preferences later, when updateCityInCache
        // runs.
        this.cityName = data.getCityName();
        this.lastSelectedCity = data;
    }

    public void updateCityInCache(){
        try {
            // Writes to preferences only when a city with data has been selected.
            if (lastSelectedCity != null && lastSelectedCity.data != null){
                getActivity().getSharedPreferenceUtil().addCity(lastSelectedCity.data);
            }
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOutletSelected(OutletModel data) {
        // The order matters here: the outlet is stored before DateTimePickerPresenter is built,
        // because that presenter receives selectedOutletViewModel.
        updateCityInCache();
        setOutletClosedError(Utils.getOperationalTimeString(getContext(),data));
        setLocationSelectedValid(true);
        setLocationNameAvailable(true);
        setSelectedLocationName(selectedLocationName);
        setSelectedOutletViewModel(data);
        setLocationOpen(data.isOutletOpen());
        setPreOrder(data.isPreOrder());
        setPreOrderOnly(data.isOnlyPreOrder());
        // Overrides the outlet's pre-order flags when there are no slots. For example, isPreOrder
        // true with an empty slot list ends with both flags false.
        if (data.getPreOrderSlots() == null || data.getPreOrderSlots().isEmpty()) {
            setPreOrder(false);
            setPreOrderOnly(false);
        }
        MyLogger.error("on valid location selected");
        // Creates a new picker presenter and sheet on every selection, so slots always come from
        // the current outlet.
        dateTimePickerPresenter = new DateTimePickerPresenter(activity, selectedOutletViewModel, 2, this);
        dateTimePickerFragment = CustomBottomSheetDialogFragment.getInstance(R.layout.deliver_later, BR.dateTimePickerModel, dateTimePickerPresenter);
    }

    @Override
    public void onSuggestedLocationSelected(SuggestedLocationViewModel suggestedLocationViewModel) {
        // Updates only the id and name. Validity is set separately by onOutletSelected or
        // onInvalidLocationSelected.
        lastSuggestedLocation = suggestedLocationViewModel;
        locationId = suggestedLocationViewModel.getData().getLocationId();
        selectedLocationName = suggestedLocationViewModel.getName();
        setSelectedLocationName(selectedLocationName);
    }

    @Override
    public void onOutletList(BaseObjectResponseModel<OutletCityModel> data) {

    }

    @Override
    public void onInvalidLocationSelected(SuggestedLocationViewModel suggestedLocationViewModel) {
        MyLogger.error("on invalid location selected");
        updateCityInCache();
        // The name stays visible because it is still marked available, but validity is false, so
        // isShowMap returns false. The city is still cached.
        setLocationSelectedValid(false);
        setLocationNameAvailable(true);
        setSelectedLocationName(suggestedLocationViewModel.getName());
    }

    @Override
    public void onDetectLocation() {
        try {
            detectLocation();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves OrderDetails before requesting the menu, and the result returns to this presenter's
     * onSuccess or onError. The last OrderDetails argument is false here and true in
     * onSlotSelected.
     */
    public void onOrderNowClicked(View view){
        try {
            LogEvent.with(getApplicationContext()).name("LT Clicked on Order Now").submit();
        } catch (Exception exc) { exc.printStackTrace(); }

        activity.showLoader();
        try {
            OrderDetails orderDetails = new OrderDetails(2,getSelectedOutletViewModel().getOutletId(),locationId,false);
            orderDetails.setCity(cityName);
            orderDetails.setSuggestedLocations(getSelectedLocationName());
            getActivity().getSharedPreferenceUtil().setLastOrderDetails(orderDetails);
            serviceFragmentHelper.getCartServiceFragment().getMenu(2, getSelectedOutletViewModel().getOutletId(), locationId, this);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    public void onOrderLaterClicked(View view){
        try {
            LogEvent.with(getApplicationContext()).name("LT Clicked on Order For Later").submit();
        } catch (Exception exc) { exc.printStackTrace(); }
        // The isAdded check stops a second show call while the sheet is already attached; calling
        // show on an added fragment throws IllegalStateException.
        if (!dateTimePickerFragment.isAdded())
            dateTimePickerFragment.show(activity.getSupportFragmentManager(),"datePicker");
    }

    public void onPickupButtonClicked(View view){
        MyLogger.debug("clicked ");
        // Requires attachParentFragment to have been called first, since parentFragment is not set
        // anywhere else.
        parentFragment.setSelected(LocationFragment.TAB_PICKUP);
    }

    @Override
    public void onSuccess(MenuAggregatedDataModel data) {
        activity.hideLoader();
        activity.hideLoader();
        // Opens the menu screen with the menu data that was returned.
        MenuActivity.startMenuActivity(activity, data);
    }

    @Override
    public void onError(CustomException error) {
        // Only hides the loader, so the user stays on this screen.
        activity.hideLoader();
    }

    @Override
    public void onSlotSelected(PreOrderSlot preOrderSlot) {
        if (dateTimePickerFragment!= null){
            dateTimePickerFragment.dismiss();
        }
        OrderDetails details = new OrderDetails(2,getSelectedOutletViewModel().getOutletId(),locationId,true);
        details.setPreOrderSlot(preOrderSlot);
        details.setCity(cityName);
        details.setSuggestedLocations(selectedLocationName);
        try {
            getActivity().showLoader();
            getActivity().getSharedPreferenceUtil().setLastOrderDetails(details);
            serviceFragmentHelper.getCartServiceFragment().getMenuSlotBased(preOrderSlot.getStartTimeStamp(getContext()),2, getSelectedOutletViewModel().getOutletId(), locationId, this);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public so the map view can receive it. It centres the camera on the selected outlet's
     * locality.
     */
    public OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap, CustomMapView mapView) {
            // Maps must be initialised before CameraUpdateFactory is used below.
            MapsInitializer.initialize(getContext().getApplicationContext());
            MyLogger.debug("on map ready");
            // Registers this callback as the click listener, but onMapClick is empty, so taps on
            // the map do nothing.
            googleMap.setOnMapClickListener(this);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            if (selectedOutletViewModel != null) {
                Double lat = selectedOutletViewModel.getLocalityLatitude();
                Double lng = selectedOutletViewModel.getLocalityLongitude();
                // If either coordinate is missing, both fall back to zero; for example, lat 12.9
                // with lng null gives (0, 0). isShowMap returns false in that case.
                if (lat == null || lng == null) {
                    lat = 0.0;
                    lng = 0.0;
                }
                LatLng location = new LatLng(lat, lng);
                CameraPosition cameraPosition = new CameraPosition.Builder().target(location)
                        .bearing(45.0f).tilt(90f).zoom(15f).build();

                // Animates over 18 milliseconds with callbacks that do nothing.
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),
                        18, new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }

        @Override
        public Object getData() {
            return null;
        }

        @Override
        public void onMapClick(LatLng latLng) {
        }
    };
}
