/*
 * Wraps banner models in item view models for a bound list and picks the row layout from a
 * platform check. addList and addNewItem each build a BannerImageViewModel with the list's context
 * and append it through the inherited addItem, while getItemView tells the binding library which
 * layout to inflate and passes the click listener as an extra variable.
 */
package teldevik.com.tap.home.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.PermissionUtil;
import teldevik.com.tap.home.models.BannerModel;
import teldevik.com.tap.home.viewmodels.item.BannerImageViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BannerImageListView extends ListViewModel<BannerImageViewModel> {


    public BannerImageListView(OnItemClickListener<BannerImageViewModel> listener, Context context) {
        super(listener,context);
    }

    public void removePrevItems(int page) {

    }

    /**
     * A null collection adds nothing; entries are appended in the collection's iteration order.
     */
    public void addList(Collection<BannerModel> data) {
        if (data != null) {
            for (BannerModel banner:data) {
                addItem(new BannerImageViewModel(banner,getContext()));
            }
        }

    }


    public void addNewItem(BannerModel data) {
        if (data != null) {
            addItem(new BannerImageViewModel(data,getContext()));
        }

    }


    @Override
    public ItemBinding getItemView() {
        // Both branches bind the item as BR.bannerModel and the listener as BR.itemClickListener;
        // only the layout differs, banner_image when PermissionUtil.isMNC() is true and
        // banner_layout_pre_lollipop otherwise.
        return PermissionUtil.isMNC()? ItemBinding.of(BR.bannerModel, R.layout.banner_image).bindExtra(BR.itemClickListener,getListener())
                :ItemBinding.of(BR.bannerModel, R.layout.banner_layout_pre_lollipop).bindExtra(BR.itemClickListener,getListener());
    }

}
