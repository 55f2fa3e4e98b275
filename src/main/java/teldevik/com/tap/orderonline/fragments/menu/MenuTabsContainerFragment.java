/*
 * Builds the menu screen shown by an activity that must implement MenuHelper. A loyalty card
 * presenter is bound at the top. The pager then gets one page per top-level category, titled by
 * its name. Each page is a new RecyclerView of MenuListViewModel rows: the offer row on the first
 * page when offers exist, the category's items, then its child categories. The whole category tree
 * is scanned once beforehand for veg and other items, and whether both kinds occur is passed into
 * every category list. Row taps reach the activity through the helper.
 */
package teldevik.com.tap.orderonline.fragments.menu;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseFragment;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.loyalty.presenter.MenuNotificationPresenter;
import teldevik.com.tap.orderonline.models.menumodels.ChildCategory;
import teldevik.com.tap.orderonline.models.menumodels.MenuAggregatedDataModel;
import teldevik.com.tap.orderonline.models.menumodels.ProductItem;
import teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.MenuListViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.MenuOfferListViewModel;

/**
 * The menu: the loyalty card, then a tab for each category, each a list of its items and of the
 * categories under it; the first begins with the outlet's offers. Taps on the rows go to the
 * activity (MenuHelper).
 */
public class MenuTabsContainerFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_tabs, container, false);
        final BaseActivity activity = (BaseActivity) getActivity();
        // The cast throws if the hosting activity does not implement MenuHelper.
        final MenuHelper helper = (MenuHelper) activity;
        MenuNotificationPresenter card = new MenuNotificationPresenter(activity);
        // The card is inflated into the container whose id the presenter gives, attached at once.
        card.bindData(DataBindingUtil.inflate(inflater, card.getLayout(), (ViewGroup) view.findViewById(card.getId()), true));
        final List<ChildCategory> categories = helper.getMenu().getCategories();
        // An array so the recursive collectTypes can set the flags in place: index 0 for veg
        // items, index 1 for the rest.
        final boolean[] types = new boolean[2];
        collectTypes(categories, types);
        ViewPager pager = view.findViewById(R.id.menu_pager);
        // Every page is kept alive, so lists are not rebuilt while swiping. With no categories the
        // limit is 0, which ViewPager raises to its default of 1.
        pager.setOffscreenPageLimit(categories.size());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // These titles become the tab labels through setupWithViewPager.
                return categories.get(position).getCategoryName();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView list = new RecyclerView(container.getContext());
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                MenuListViewModel rows = new MenuListViewModel(helper, activity);
                ChildCategory category = categories.get(position);
                try {
                    // The offer row goes only on the first page and only when the activity's offer
                    // list has items.
                    if (position == 0 && !helper.getOfferListViewModel().items.isEmpty()) {
                        rows.addOfferItem();
                    }
                    if (category.getProductItem() != null) {
                        rows.addList(category.getProductItem());
                    }
                    if (category.getChildCategory() != null) {
                        // The flag is true only when the menu has both veg and non-veg items; the
                        // RecyclerView is passed along as well.
                        rows.addCategoryList(category.getChildCategory(), types[0] && types[1], list);
                    }
                } catch (CustomException e) {
                    MyLogger.debug(e.getMessage());
                }
                BindingRecyclerViewAdapters.setAdapter(list, ItemBinding.of(rows.onItemBind), rows.items, null, null, null);
                container.addView(list);
                // The page's own RecyclerView is its key object, so isViewFromObject can compare
                // by identity.
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        ((TabLayout) view.findViewById(R.id.menu_tabs)).setupWithViewPager(pager);
        return view;
    }

    /**
     * Whether the menu has veg items (types[0]) and others (types[1]).
     */
    private static void collectTypes(List<ChildCategory> categories, boolean[] types) {
        for (ChildCategory category : categories) {
            if (category.getProductItem() != null) {
                for (ProductItem item : category.getProductItem()) {
                    // For example, one veg and one non-veg item anywhere set both flags; an
                    // all-veg menu leaves types as true, false.
                    types[item.isVeg() ? 0 : 1] = true;
                }
            }
            if (category.getChildCategory() != null) {
                // Recursion goes to any depth; null item or child lists are skipped at each level.
                collectTypes(category.getChildCategory(), types);
            }
        }
    }

    /**
     * The activity the menu is in: its menu and offers, and what a tap on an item does.
     */
    public interface MenuHelper extends ListViewModel.OnItemClickListener<MenuViewModel> {
        MenuAggregatedDataModel getMenu();

        MenuOfferListViewModel getOfferListViewModel();
    }
}
