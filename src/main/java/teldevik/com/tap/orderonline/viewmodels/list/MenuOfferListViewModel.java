/*
 * Turns menu offer records into MenuOfferViewModel rows for a data-bound list, and picks one of
 * two row layouts from a configuration flag read once at construction. addList only appends, so
 * calling it twice with the same data shows each offer twice.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import java.util.Collection;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.MenuOffers;
import teldevik.com.tap.orderonline.viewmodels.item.MenuOfferViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MenuOfferListViewModel extends ListViewModel<MenuOfferViewModel> {
    ActivityContainer container;
    boolean isShowOfferLikeMenu = false;

    public MenuOfferListViewModel(OnItemClickListener<MenuOfferViewModel> listener, BaseActivity context) {
        super(listener, context);
        container = new ActivityContainer(context);
        // Read only here, so a later change to the stored configuration does not switch the layout
        // of an existing instance.
        isShowOfferLikeMenu = context.getSharedPreferenceUtil().getConfigurations().isShowOfferLikeMenu();
    }

    /**
     * A null collection adds nothing. If building a row throws, the rows for earlier offers stay
     * in the list.
     */
    public void addList(Collection<MenuOffers> data) throws CustomException {
        if (data != null) {
            for (MenuOffers t : data) {
                MenuOfferViewModel model = new MenuOfferViewModel(t, container.getActivity());
                addItem(model);
            }
        }
    }

    @Override
    public ItemBinding getItemView() {
        return isShowOfferLikeMenu ? ItemBinding.of(BR.menuOfferModel, R.layout.offer_like_menu_item).bindExtra(BR.itemClickListener, getListener()) : ItemBinding.of(BR.menuOfferModel, R.layout.offer_item).bindExtra(BR.itemClickListener, getListener());
    }

}
