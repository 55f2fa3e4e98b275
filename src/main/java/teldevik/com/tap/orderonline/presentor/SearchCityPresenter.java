/*
 * Runs a two-stage bottom-sheet search. It first filters a cached list of cities locally, and once
 * a city is picked it asks the server for suggested locations in that city. isCitySelected decides
 * which stage onSearch runs. showSearch must run first, because it stores the fragment in
 * bottomSheetWithActionBar, which onCitySelected, getSuggestedLocations and the edit menu use
 * without a null check; refreshSearch loads the city data. Choices go out through
 * SearchFinishedListener, and the sheet closes after a detected location, a resolved outlet or an
 * invalid location, but not right after a city pick.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import javax.inject.Inject;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BottomSheetWithActionBar;
import teldevik.com.tap.commons.BottomSheetWithActionBarPresentor;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.commons.SearchListener;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.AreaListModel;
import teldevik.com.tap.orderonline.models.CityModel;
import teldevik.com.tap.orderonline.models.OutletCityModel;
import teldevik.com.tap.orderonline.models.OutletModel;
import teldevik.com.tap.orderonline.models.SuggestedLocationsModel;
import teldevik.com.tap.orderonline.models.responsemodel.BaseObjectResponseModel;
import teldevik.com.tap.orderonline.models.responsemodel.BaseResponseModel;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.SuggestedLocationViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.CityListViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.SuggestedLocationListViewModel;

public class SearchCityPresenter extends BottomSheetWithActionBarPresentor implements Toolbar.OnMenuItemClickListener, SearchListener {

    public static final int IS_ORDER_NOW = 1;
    public static final int IS_PICKUP_NOW = 2;
    /**
     * Stays null until showSearch sets it; close and showLoader check for null, while the other
     * users assume it is set.
     */
    BottomSheetWithActionBar bottomSheetWithActionBar;
    /**
     * Filled in the constructor by the activity's app component, before any request method can
     * run.
     */
    @Inject
    OrderOnlineManager manager;
    public SearchFinishedListener searchFinishedListener;
    /**
     * When false, onSearch filters cities; when true, onSearch fetches suggested locations for
     * lastSelectedCity.
     */
    public boolean isCitySelected = false;
    public String selectedCityText = "";
    public CityViewModel lastSelectedCity = null;
    public String search = "";
    /**
     * Holds the city list from the last successful refreshSearch. onSearch filters this local copy
     * instead of calling the server, and it starts empty.
     */
    ArrayList<CityModel> data = new ArrayList<>();
    public int CURRENT_STATE = IS_ORDER_NOW;
    public boolean showError = false;
    /**
     * Set true by showSearch and false when refreshSearch answers with success or error. onSearch
     * checks it so an empty list seen during loading is not shown as an error.
     */
    public boolean loadingData = false;
    public CityListViewModel listViewModel;
    ActivityContainer activityContainer;
    public SuggestedLocationListViewModel suggestedLocationListViewModel;

    @Bindable
    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
        notifyPropertyChanged(BR.showError);
    }

    /**
     * Acts only when a listener is registered. The sheet closes after the listener is told, so
     * with no listener the tap does nothing.
     */
    public void DetectLocation(View view) {
        if (searchFinishedListener != null) {
            searchFinishedListener.onDetectLocation();
            close();
        }
    }

    /**
     * Java runs the listener field initializers after super(activity) and before this body, so
     * cityClickListener and suggestedLocationOnItemClickListener are already set when passed here.
     * Injection comes first because manager is used by the request methods.
     */
    public SearchCityPresenter(BaseActivity activity) {
        super(activity);
        activity.getAppComponent().inject(this);
        activityContainer = new ActivityContainer(activity);
        listViewModel = new CityListViewModel(cityClickListener, activity.getApplicationContext());
        suggestedLocationListViewModel = new SuggestedLocationListViewModel(suggestedLocationOnItemClickListener, activity.getApplicationContext());
        listViewModel.addList(data);
    }

    @Bindable
    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
        notifyPropertyChanged(BR.search);
    }


    public int getMenu() {
        return R.menu.search_city_menu;
    }

    @Bindable
    public boolean isCitySelected() {
        return isCitySelected;
    }

    /**
     * Stores the tapped city so later suggested-location requests can use its city id, then
     * switches the sheet to the locality stage.
     */
    public final ListViewModel.OnItemClickListener<CityViewModel> cityClickListener = new ListViewModel.OnItemClickListener<CityViewModel>() {
        @Override
        public void onItemClick(CityViewModel cityViewModel) {
            MyLogger.debug("item clicked " + cityViewModel.getCityName());
            SearchCityPresenter.this.lastSelectedCity = cityViewModel;
            SearchCityPresenter.this.onCitySelected(cityViewModel);
        }
    };

    /**
     * The listener is told about the suggestion first, then an analytics event is logged, then the
     * delivery outlet for the location is requested. Success hands the outlet on and closes the
     * sheet; an error reports the location as invalid, which also closes the sheet. Retry runs
     * this same handler again with the same item.
     */
    public final ListViewModel.OnItemClickListener<SuggestedLocationViewModel> suggestedLocationOnItemClickListener = new ListViewModel.OnItemClickListener<SuggestedLocationViewModel>() {
        @Override
        public void onItemClick(final SuggestedLocationViewModel suggestedLocationViewModel) {
            onSuggestedLocationSelected(suggestedLocationViewModel);
            // Logging errors are printed and ignored, so a failed analytics call does not stop the
            // outlet lookup below.
            try {
                LogEvent.with(getApplicationContext()).name("LT Selected Delivery").data("location",
                        suggestedLocationViewModel.getData().getCityConcatenatedName()).data("locationId", Integer.valueOf(suggestedLocationViewModel.getData().getLocationId())).submit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Both callbacks turn the loader off again once the manager answers.
                showLoader(true);
                manager.getDeliveryOutletByOutletId(suggestedLocationViewModel.getData().getLocationId(),
                        2, String.valueOf(suggestedLocationViewModel.getData().getOutletId()),
                        new ApiCallBack<OutletModel, CustomException>() {
                            @Override
                            public void onSuccess(OutletModel data) {
                                onOutletSelected(data);
                                showLoader(false);
                            }

                            @Override
                            public void onError(CustomException error) {
                               onInvalidLocationSelected(suggestedLocationViewModel);
                                showLoader(false);
                            }
                        }, new RetryView.RetryInterfaceHandler() {
                    @Override
                    public void onRetryClicked() {
                        onItemClick(suggestedLocationViewModel);
                    }
                });
            } catch (CustomException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Switches the sheet to the locality stage. The label shows the city name, the query is
     * cleared and the toolbar title changes. bottomSheetWithActionBar must already be set.
     */
    public void onCitySelected(final CityViewModel data) {
        setSelectedCityText(data.getCityName());
        setCitySelected(true);
        setSearch("");
        bottomSheetWithActionBar.getToolbar().setTitle(Utils.getString(getContext(), R.string.title_select_locality));
        if (searchFinishedListener != null) {
            searchFinishedListener.onCitySelected(data);
        }
    }

    /**
     * Logging is wrapped so an analytics failure cannot stop the listener from receiving the
     * outlet.
     */
    public void onOutletSelected(final OutletModel data) {
        try {
            LogEvent.with(getContext()).name("LT Outlet Selected").data("outlet", data.getOutletName()).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (searchFinishedListener != null) {
            searchFinishedListener.onOutletSelected(data);
            close();
        }
    }

    public void close() {
        if (bottomSheetWithActionBar != null) {
            bottomSheetWithActionBar.closePopup();
        }
    }

    public void onInvalidLocationSelected(SuggestedLocationViewModel suggestedLocationViewModel) {
        if (searchFinishedListener != null) {
            searchFinishedListener.onInvalidLocationSelected(suggestedLocationViewModel);
            close();
        }
    }

    /**
     * Only forwards the choice and does not close the sheet; the outlet lookup started after this
     * call decides when it closes.
     */
    public void onSuggestedLocationSelected(SuggestedLocationViewModel suggestedLocationViewModel) {
        if (searchFinishedListener != null) {
            searchFinishedListener.onSuggestedLocationSelected(suggestedLocationViewModel);
        }
    }

    /**
     * Also clears the query, so each switch between stages starts from an empty search box.
     */
    public void setCitySelected(boolean citySelected) {
        isCitySelected = citySelected;
        notifyPropertyChanged(BR.citySelected);
        setSearch("");
    }

    public void setSelectedCityText(String selectedCityText) {
        this.selectedCityText = selectedCityText;
        notifyPropertyChanged(BR.selectedCityText);
    }

    @Override
    public void onClose() {

    }

    @Bindable
    public String getSelectedCityText() {
        return selectedCityText;
    }

    @Override
    public String getTitle() {
        return Utils.getString(getContext(), R.string.title_search_city);
    }

    @Override
    public int getLayout() {
        return R.layout.search_city;
    }

    @Override
    public void bindData(ViewDataBinding dataBinding) {
        dataBinding.setVariable(BR.searchCityModel, this);
    }

    /**
     * In the city stage, a query such as "pu" replaces the list with the entries of data that
     * CityViewModel.filterByText keeps for "pu". If none remain, loading has finished and the
     * query is not empty, showError becomes true. An empty query never shows the error. In the
     * locality stage the query goes to getSuggestedLocations.
     */
    @Override
    public void onSearch(String query) {
        MyLogger.debug("search is " + query + " is selected" + isCitySelected);
        if (!isCitySelected) {
            listViewModel.setFilterByString(query);
            ArrayList<CityModel> out = CityViewModel.filterByText(query, data);
            listViewModel.clear();
            listViewModel.addList(out);
            if (listViewModel.items.size() == 0 && !loadingData && !query.isEmpty()) {
                setShowError(true);
            } else {
                setShowError(false);
            }
        } else {
            getSuggestedLocations(query);
        }
    }

    /**
     * With no city picked, this falls back to the city stage. With a city picked, an empty query
     * does nothing and leaves the list as it was. Otherwise the filter string is set to the query
     * before the request, so the answer can later be matched against the latest query.
     */
    public void getSuggestedLocations(final String query) {
        if (lastSelectedCity == null)
            setCitySelected(false);
        else if (!query.isEmpty()) {
            suggestedLocationListViewModel.setFilterByString(query);
            suggestedLocationListViewModel.clear();
            bottomSheetWithActionBar.showLoader(true);
            try {
                manager.getSuggestedLocations(lastSelectedCity.data.getCityId(), query, new ApiCallBack<BaseResponseModel<SuggestedLocationsModel>, CustomException>() {
                    @Override
                    public void onSuccess(BaseResponseModel<SuggestedLocationsModel> data) {
                        // The loader is hidden before the staleness check. For example, if "an"
                        // and then "and" are typed, the late answer for "an" still hides the
                        // loader but leaves the list alone.
                        bottomSheetWithActionBar.showLoader(false);
                        // An answer to a query typed before the last one is dropped.
                        if (!query.equals(suggestedLocationListViewModel.getFilterByString())) return;
                        suggestedLocationListViewModel.clear();
                        suggestedLocationListViewModel.addList(data.result);
                    }

                    @Override
                    public void onError(CustomException error) {
                        // An error only hides the loader, so the list stays empty after the clear
                        // above.
                        bottomSheetWithActionBar.showLoader(false);
                    }
                }, new RetryView.RetryInterfaceHandler() {
                    @Override
                    public void onRetryClicked() {
                        getSuggestedLocations(query);
                    }
                });
            } catch (CustomException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The edit action returns to the city stage and restores the city-search title. With an empty
     * search box, onSearch("") runs after the switch to re-run the city filter. Returning false
     * does not mark the click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                bottomSheetWithActionBar.getToolbar().setTitle(getTitle());
                suggestedLocationListViewModel.clear();
                if (getSearch().isEmpty()) {
                    setCitySelected(false);
                    onSearch("");
                } else {
                    setCitySelected(false);
                }
                break;
        }
        return false;
    }


    /**
     * Uses the sheet's loader once showSearch has set it, and falls back to the activity's loader
     * before that.
     */
    @Override
    public void showLoader(boolean state) {
        if (bottomSheetWithActionBar != null) {
            bottomSheetWithActionBar.showLoader(state);
        } else if (state) {
            try {
                activityContainer.getActivity().showLoader();
            } catch (CustomException e) {
                e.printStackTrace();
            }
        } else {
            try {
                activityContainer.getActivity().hideLoader();
            } catch (CustomException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets to the city stage and clears the list before the sheet is shown; the list is refilled
     * only by refreshSearch. The cast requires the fragment to be a BottomSheetWithActionBar, and
     * the reference is stored only after show is called.
     */
    public void showSearch(BottomSheetDialogFragment fragment, BaseActivity activity) {
        loadingData = true;
        onSearch("");
        setCitySelected(false);
        listViewModel.clear();
        fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
        bottomSheetWithActionBar = (BottomSheetWithActionBar) fragment;
        bottomSheetWithActionBar.setShowShadow(false);
    }

    /**
     * Both callbacks clear loadingData and hide the loader. Retry calls this method again.
     */
    public void refreshSearch() {
        try {
            showLoader(true);
            manager.getDeliveryAreas(new ApiCallBack<BaseObjectResponseModel<AreaListModel>, CustomException>() {
                @Override
                public void onSuccess(BaseObjectResponseModel<AreaListModel> data) {
                    loadingData = false;
                    // Replaces the cache so later onSearch calls filter the new city list.
                    SearchCityPresenter.this.data = data.result.getCityLocations();
                    listViewModel.clear();
                    listViewModel.addList(data.result.getCityLocations());
                    MyLogger.debug("Api Response " + String.valueOf(data.result));
                    showLoader(false);
                }

                @Override
                public void onError(CustomException error) {
                    loadingData = false;
                    MyLogger.error(error.getMessage());
                    showLoader(false);
                }
            }, new RetryView.RetryInterfaceHandler() {
                @Override
                public void onRetryClicked() {
                    refreshSearch();
                }
            });
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    public interface SearchFinishedListener {
        void onCitySelected(CityViewModel data);

        void onOutletSelected(OutletModel data);

        void onInvalidLocationSelected(SuggestedLocationViewModel suggestedLocationViewModel);

        void onSuggestedLocationSelected(SuggestedLocationViewModel suggestedLocationViewModel);

        void onDetectLocation();

        void onOutletList(BaseObjectResponseModel<OutletCityModel> data);
    }

    /**
     * Keeps a single listener, so a new registration replaces the previous one.
     */
    public void registerSearchFinishListener(SearchFinishedListener listener) {
        searchFinishedListener = listener;
    }
}
