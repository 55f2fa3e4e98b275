/*
 * Fetches loyalty history ten entries per page and appends each page to a bound list as the user
 * scrolls. onInit resets the list and page counter, loadData requests the current page through
 * LoyaltyManager, and onLoadMore takes the page number from the endless-scroll listener before
 * loading again. The count in each response caps later requests, and the first response fixes
 * whether balances are shown. The loading flag reaches the view through BR.loading.
 */
package teldevik.com.tap.loyalty.presenter;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.ApiOnUiCallback;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseFragment;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.EndlessRecyclerOnScrollListener;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.loyalty.LoyaltyUtils;
import teldevik.com.tap.loyalty.manager.LoyaltyManager;
import teldevik.com.tap.loyalty.models.LoyaltyHistoryResponse;
import teldevik.com.tap.loyalty.viewmodels.item.LoyaltyHistoryViewModel;
import teldevik.com.tap.loyalty.viewmodels.list.LoyaltyHistoryListViewModel;
import teldevik.com.tap.mydatabinding.LoyaltyHistoryView;

public class LoyaltyHistoryPresenter extends BasePresenterFragment implements EndlessRecyclerOnScrollListener.EndlessRecylerviewHelper, ListViewModel.OnItemClickListener<LoyaltyHistoryViewModel> {
    public LoyaltyHistoryListViewModel listViewModel;
    LoyaltyHistoryView historyView;
    /**
     * Pages are numbered from one, so page n covers entries (n-1)*10 through n*10-1.
     */
    int page = 1;
    /**
     * Stays null until a response arrives, which lets the first request through without a known
     * count.
     */
    Integer total = null;
    /**
     * Set only from the first successful response and passed with every later page, so all pages
     * use the same setting.
     */
    Boolean showBalance = null;
    public boolean loading = true;
    LoyaltyUtils utils;
    public String errorTitle;
    EndlessRecyclerOnScrollListener scrollListener;

    public LoyaltyHistoryPresenter(BaseActivity context, BaseFragment baseFragment) {
        super(context);
        utils = LoyaltyUtils.getInstance(context);
        try {
            // If the loyalty name cannot be read, errorTitle keeps its default of null.
            errorTitle = "It looks like you do not have any " + utils.getLoyaltyName() + " at this moment";
        } catch (CustomException e) {
            e.printStackTrace();
        }
        this.listViewModel = new LoyaltyHistoryListViewModel(this, context);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    @Override
    public void onInit() throws CustomException {
        super.onInit();
        // A re-init starts again from an empty list at page one.
        listViewModel.clear();
        page = 1;
        total = null;
        loadData();


    }

    public void loadData() throws CustomException {
        // pages hold 10 entries; stop once every known entry has been fetched
        if (total == null || ((page - 1) * 10) < total) {
            // This runs only while entries remain: with a total of 25, page 3 checks 20 < 25 and
            // loads, while page 4 checks 30 and requests nothing.
            showLoader(true);
            setLoading(true);
            LoyaltyManager.with(getActivity()).getLoyaltyHistory(page, 10, new ApiOnUiCallback<LoyaltyHistoryResponse, CustomException>(new ApiCallBack<LoyaltyHistoryResponse, CustomException>() {
                @Override
                public void onSuccess(LoyaltyHistoryResponse data) {
                    if (showBalance==null)
                        showBalance = data.getRemainingPointsToBeShown();
                    showLoader(false);
                    setLoading(false);
                    // The total is replaced on every response, so the stopping point follows the
                    // latest count.
                    total = data.getCount();
                    listViewModel.addList(data.getTransactions(),showBalance);

                }

                @Override
                public void onError(CustomException error) {
                    // On failure nothing is added to the list, the user is told why, and the
                    // next scroll to the end asks for the same page again.
                    showLoader(false);
                    setLoading(false);
                    Utils.toast(getContext(), error.getMessage());
                    // scrollListener is set only after getScrollInstance has been called; until
                    // then a failure only shows the toast.
                    if (scrollListener != null)
                        scrollListener.onLoadFailed();

                }
            }));

        }
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_loyalty_history;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        // The cast needs the layout from getLayout to produce a LoyaltyHistoryView binding.
        historyView = (LoyaltyHistoryView) binding;
        historyView.setLoyaltyHistoryModel(this);
    }

    @Override
    public void getScrollInstance(EndlessRecyclerOnScrollListener instance) {
        scrollListener = instance;
    }

    @Override
    public void onItemClick(LoyaltyHistoryViewModel data) {

    }

    @Override
    public void onLoadMore(int page) {
        // The page number comes from the scroll listener rather than from an increment here, and
        // loadData then checks it against the total.
        this.page = page;
        try {
            loadData();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }
}
