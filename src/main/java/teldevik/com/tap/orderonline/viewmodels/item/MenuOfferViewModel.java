/*
 * Exposes an outlet offer's name and description to a menu row, reading both from the MenuOffers
 * model on every call.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.orderonline.models.menumodels.MenuOffers;

/**
 * An offer of the outlet, as the menu shows it.
 */
public class MenuOfferViewModel extends BaseViewModel<MenuOffers> {

    public MenuOfferViewModel(MenuOffers data, BaseActivity activity) {
        super(data, activity);
    }

    public String getOfferName() {
        return data.getOfferName();
    }

    public String getOfferDescription() {
        return data.getOfferDescription();
    }
}
