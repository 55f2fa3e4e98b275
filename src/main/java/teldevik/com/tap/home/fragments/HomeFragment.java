/*
 * Builds a horizontal list of banners and fills it from the server. onCreateView inflates the
 * layout, gives its RecyclerView a horizontal LinearLayoutManager, binds a BannerImageListView's
 * items and item view to it, then starts loadBanners. Each load asks HomeManager for the banners
 * and, on success, replaces the list's contents.
 */
package teldevik.com.tap.home.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseFragment;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.home.manager.HomeManager;
import teldevik.com.tap.home.models.BannerModel;
import teldevik.com.tap.home.viewmodels.list.BannerImageListView;

/**
 * The home module's screen: the banner carousel.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Created in onCreateView, before loadBanners runs, and later reused by the success callback.
     */
    BannerImageListView bannerList;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView banners = view.findViewById(R.id.banner_list);
        banners.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        bannerList = new BannerImageListView(null, getContext());
        BindingRecyclerViewAdapters.setAdapter(banners, bannerList.getItemView(), bannerList.items, null, null, null);
        loadBanners();
        return view;
    }

    void loadBanners() {
        try {
            // Passing this::loadBanners as the retry handler makes a retry run the whole request
            // again. The host must be a BaseActivity.
            HomeManager.with((BaseActivity) getActivity()).getBanners(new ApiCallBack<List<BannerModel>, CustomException>() {
                @Override
                public void onSuccess(List<BannerModel> data) {
                    // Clearing first makes a reload replace the banners instead of appending a
                    // second copy.
                    bannerList.clear();
                    bannerList.addList(data);
                }

                @Override
                public void onError(CustomException error) {
                    // A failed request is only logged; the list keeps what it showed.
                    MyLogger.debug(error.getMessage());
                }
            }, this::loadBanners);
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }
}
