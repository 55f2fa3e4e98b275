/*
 * Shows two tabs, delivery then pickup, whose positions index the presenters array, so
 * TAB_DELIVERY and TAB_PICKUP name both. Selecting a tab clears the content area, then inflates
 * and binds that tab's presenter layout into it. The delivery presenter is also given this
 * fragment. Delivery is shown when the view is created.
 */
package teldevik.com.tap.orderonline.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseFragment;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.components.AppComponent;
import teldevik.com.tap.orderonline.presentor.DeliveryPresenter;

/**
 * The order-online module's screen: where to order from, in two tabs, delivery and pickup, each
 * the layout of its presenter.
 */
public class LocationFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    /**
     * Must match both the order of the addTab calls and the order of the presenters array.
     */
    public static final int TAB_DELIVERY = 0;
    public static final int TAB_PICKUP = 1;
    private BasePresentor[] presenters;
    private TabLayout tabs;
    private ViewGroup content;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        AppComponent component = ((BaseActivity) getActivity()).getAppComponent();
        DeliveryPresenter delivery = component.deliveryPresenter();
        delivery.attachParentFragment(this);
        // Both presenters come from the app component and are kept for the fragment's view, so
        // switching tabs rebinds the same instances.
        presenters = new BasePresentor[]{delivery, component.pickupPresenter()};
        content = view.findViewById(R.id.location_content);
        tabs = view.findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.title_delivery));
        tabs.addTab(tabs.newTab().setText(R.string.title_pickup));
        tabs.addOnTabSelectedListener(this);
        // The first added tab is already selected before the listener is attached, so no
        // onTabSelected comes for it and delivery is shown explicitly.
        show(TAB_DELIVERY);
        return view;
    }

    public void setSelected(int tab) {
        // An index outside the tabs gives null and is ignored; select() reaches onTabSelected only
        // if the tab is not already the current one.
        TabLayout.Tab selected = tabs.getTabAt(tab);
        if (selected != null) {
            selected.select();
        }
    }

    private void show(int tab) {
        // Clearing first keeps only one tab's layout in the container.
        content.removeAllViews();
        BasePresentor presenter = presenters[tab];
        presenter.bindData(DataBindingUtil.inflate(getLayoutInflater(), presenter.getLayout(), content, true));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        show(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
