/*
 * Builds the menu list from products, from an offer row, or from child categories, creating each
 * row with the activity taken from an ActivityContainer. onItemBind, not getItemView, gives each
 * row its layout, based on the string the row's getData() returns and whether the row has an
 * image. Category rows also receive their index in the source collection and the parent
 * RecyclerView.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.databinding.Bindable;
import android.support.v7.widget.RecyclerView;

import java.util.Collection;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.ChildCategory;
import teldevik.com.tap.orderonline.models.menumodels.ProductItem;
import teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class MenuListViewModel extends ListViewModel<MenuViewModel> {


    ActivityContainer container;

    public MenuListViewModel(OnItemClickListener<MenuViewModel> listener, BaseActivity context) {
        super(listener, context);
        // The container holds the activity; container.getActivity() declares CustomException,
        // which each add method passes on to its caller.
        container = new ActivityContainer(context);

    }

    public void addList(Collection<ProductItem> data) throws CustomException {
        BaseActivity activity = container.getActivity();

        for (ProductItem temp : data) {
            this.addItem(new MenuViewModel(temp, activity));
        }
    }

    public void addOfferItem() throws CustomException {
        BaseActivity activity = container.getActivity();
        addItem(new MenuViewModel(activity, true));
    }

    public void addCategoryList(Collection<ChildCategory> data, boolean hasBothTypes,
                                RecyclerView
            recyclerView) throws CustomException {
        BaseActivity activity = container.getActivity();

        int pos = 0;
        for (ChildCategory temp : data) {
            // Empty categories are skipped but still advance the position
            if (temp.getProductItem() != null && !temp.getProductItem().isEmpty()) {
                // Category rows get the shared items list, the listener and the hasBothTypes flag.
                MenuViewModel item = new MenuViewModel(items, temp, activity, getListener(), hasBothTypes);
                // pos is the index in data, not in this list. For example, if the second of three
                // categories is empty, the third still gets position 2.
                item.setPosition(pos);
                item.setParentRecylerView(recyclerView);
                this.addItem(item);
            }
            pos++;
        }
    }

    private String filterByString = "";

    @Bindable
    public String getFilterByString() {
        return filterByString;
    }

    public void setFilterByString(String filterByString) {
        this.filterByString = filterByString;
        notifyPropertyChanged(BR.filterByString);
    }

    /**
     * Binding callback used in place of getItemView; it picks each row's layout when the row is
     * bound.
     */
    public final OnItemBind<MenuViewModel> onItemBind = new OnItemBind<MenuViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MenuViewModel item) {
            // Sets the list's current listener on each row as it is bound.
            item.setListener(getListener());
            // Notification rows get their own layout, rows without a category pick the image or
            // non-image layout by hasImage(), and sub-category rows use the category layout. Each
            // branch also binds the click listener.
            if (item.getData().contentEquals("menu_notification"))
                itemBinding.set(109, R.layout.menu_with_notification_item)
                        .bindExtra(BR.itemClickListener, getListener());
            if (item.getData().contentEquals("menu_without_category")) {
                if (item.hasImage())
                    itemBinding.set(109, R.layout.menu_list_item)
                            .bindExtra(BR.itemClickListener, getListener());
                else
                    itemBinding.set(109, R.layout.menu_list_item_non_image)
                            .bindExtra(BR.itemClickListener, getListener());
            } else if (item.getData().contentEquals("menu_sub_category"))
                itemBinding.set(109, R.layout.menu_with_category_item)
                        .bindExtra(BR.itemClickListener, getListener());
        }
    };

    @Override
    public ItemBinding getItemView() {
        return null;
    }
}
