/*
 * Runs a full-screen search over cities that have outlets. bindData loads the city list from the
 * manager the first time, onSearch filters that cached list by text, and tapping a city reports it
 * to SearchFinishedListener and removes the view through the SearchHelper. While the view is
 * shown, the activity's action bar and the given toolbar are hidden, and they are shown again on
 * removal. setHelper must be called before a city is tapped or onSuccess runs, since both call
 * helper.remove() without a null check.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.commons.SearchFragment;
import teldevik.com.tap.commons.SearchHelper;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.CityModel;
import teldevik.com.tap.orderonline.models.CityModelWithOutlet;
import teldevik.com.tap.orderonline.models.OutletCityModel;
import teldevik.com.tap.orderonline.models.responsemodel.BaseObjectResponseModel;
import teldevik.com.tap.orderonline.models.responsemodel.BaseResponseModel;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.CityListViewModel;

public class SearchLocatorPresenter extends BasePresentor
        implements ApiCallBack<BaseResponseModel<CityModelWithOutlet>, CustomException>, SearchFragment.SearchFragmentHelper {

    /**
     * Starts true so the layout shows loading until the first getCities answer arrives.
     */
    public boolean isLoading = true;
    public String search = "";
    OrderOnlineManager manager;
    public CityListViewModel listViewModel;
    /**
     * Empty until getCities succeeds, and bindData starts a fetch whenever it is null or empty.
     */
    ArrayList<CityModel> data = new ArrayList<>();
    Toolbar toolbar;
    private CityViewModel lastSelectedCity;
    public SearchFinishedListener searchFinishedListener;
    SearchHelper helper;

    /**
     * The manager comes from the shared getInstance. cityClickListener is a field initializer, so
     * it is already set when the list view model is built here.
     */
    public SearchLocatorPresenter(BaseActivity context) {
        super(context);
        manager = OrderOnlineManager.getInstance(context);
        listViewModel = new CityListViewModel(cityClickListener, context);
    }

    @Bindable
    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
        notifyPropertyChanged(BR.search);
    }

    @Bindable
    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        notifyPropertyChanged(BR.loading);
    }

    @Bindable
    public CityListViewModel getListViewModel() {
        return listViewModel;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public final ListViewModel.OnItemClickListener<CityViewModel> cityClickListener = new ListViewModel.OnItemClickListener<CityViewModel>() {
        @Override
        public void onItemClick(CityViewModel cityViewModel) {
            MyLogger.debug("item clicked " + cityViewModel.getCityName());
            SearchLocatorPresenter.this.lastSelectedCity = cityViewModel;
            onCitySelected(cityViewModel);
        }
    };

    /**
     * The listener is optional, but helper must be set, because remove runs in every case.
     */
    public void onCitySelected(CityViewModel cityViewModel) {
        if (searchFinishedListener != null)
            searchFinishedListener.onCitySelected(cityViewModel);
        helper.remove();
    }

    public void setHelper(SearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public int getId() {
        return R.id.search_child_view;
    }

    /**
     * A non-empty query replaces the list with the filtered cities. An empty query restores the
     * full list only when data has loaded, and leaves the list as it was otherwise. Only that
     * restore branch also notifies BR.listViewModel.
     */
    @Override
    public void onSearch(String query) {
        setSearch(query);
        if (!query.isEmpty()) {
            listViewModel.setFilterByString(query);
            ArrayList<CityModel> out = CityViewModel.filterByText(query, data);
            listViewModel.clear();
            listViewModel.addList(out);
        } else if (data != null && !data.isEmpty()) {
            listViewModel.setFilterByString("");
            listViewModel.clear();
            listViewModel.addList(data);
            notifyPropertyChanged(BR.listViewModel);
        }
    }

    /**
     * Hides the action bar and the toolbar. CustomException is printed and any other exception is
     * ignored, so a failure here does not interrupt adding the view.
     */
    @Override
    public void onAdded() {
        try {
            if (getActivity().getSupportActionBar() != null)
                getActivity().getSupportActionBar().hide();
            if (toolbar != null)
                toolbar.setVisibility(View.GONE);
        } catch (CustomException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    /**
     * Mirrors onAdded by showing both bars again, and also hides the keyboard, with the same
     * exception handling.
     */
    @Override
    public void onRemoved() {
        try {
            if (getActivity().getSupportActionBar() != null)
                getActivity().getSupportActionBar().show();
            if (toolbar != null)
                toolbar.setVisibility(View.VISIBLE);
            Utils.hideKeyboardFrom(getActivity());
        } catch (CustomException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayout() {
        return R.layout.search_locator;
    }

    /**
     * Fetches only when the cache is empty, so binding again after a successful load reuses the
     * cities already held.
     */
    @Override
    public void bindData(ViewDataBinding dataBinding) {
        dataBinding.setVariable(BR.searchLocatorModel, this);
        try {
            if (data == null || data.isEmpty())
                getCities();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each city's id and name into a CityModel, with locationId 0 and an empty
     * locationName. For example, two input entries give two CityModels in the same order. Null
     * input gives an empty list.
     */
    public ArrayList<CityModel> getData(ArrayList<CityModelWithOutlet> citydata) {
        ArrayList<CityModel> out = new ArrayList<>();
        if (citydata != null) {
            for (CityModelWithOutlet cityModelWithOutlet : citydata) {
                CityModel c = new CityModel();
                c.setCityId(cityModelWithOutlet.getCityId());
                c.setCityName(cityModelWithOutlet.getCityName());
                c.setLocationId(0);
                c.setLocationName("");
                out.add(c);
            }
        }
        return out;
    }

    /**
     * Both the loader and isLoading are turned off in each callback. The retry handler catches
     * CustomException because onRetryClicked cannot throw it.
     */
    public void getCities() throws CustomException {
        showLoader(true);
        setLoading(true);
        manager.getOutletsOnCityLevel(null, null, null, new ApiCallBack<BaseObjectResponseModel<OutletCityModel>, CustomException>() {
            @Override
            public void onSuccess(BaseObjectResponseModel<OutletCityModel> data) {
                showLoader(false);
                setLoading(false);
                // Replaces the cache so onSearch filters the newly loaded cities.
                SearchLocatorPresenter.this.data = getData(data.result.getCityOutlets());
                listViewModel.clear();
                listViewModel.addList(SearchLocatorPresenter.this.data);
                MyLogger.debug("Api Response " + String.valueOf(data.result));
            }

            @Override
            public void onError(CustomException error) {
                showLoader(false);
                setLoading(false);
                MyLogger.error(error.getMessage());
            }
        }, new RetryView.RetryInterfaceHandler() {
            @Override
            public void onRetryClicked() {
                try {
                    getCities();
                } catch (CustomException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface SearchFinishedListener {
        void onCitySelected(CityViewModel data);

        void onOutletList(BaseResponseModel<CityModelWithOutlet> data);
    }

    public void registerSearchFinishListener(SearchFinishedListener listener) {
        searchFinishedListener = listener;
    }

    /**
     * Expects searchFinishedListener and helper to be set. It forwards the outlet data and then
     * removes the search view.
     */
    @Override
    public void onSuccess(BaseResponseModel<CityModelWithOutlet> data) {
        showLoader(false);
        searchFinishedListener.onOutletList(data);
        helper.remove();
    }

    /**
     * An error only hides the loader, and the view stays open.
     */
    @Override
    public void onError(CustomException error) {
        showLoader(false);

    }
}
