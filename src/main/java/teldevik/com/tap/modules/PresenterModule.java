/*
 * Dagger module that builds the order-online presenters, the bottom sheets that host them, and two
 * managers, all from the one activity passed to its constructor. Every binding is annotated
 * @PerActivity. Several bindings return BottomSheetDialogFragment, so each carries its own @Named
 * qualifier, and an injection site must use that qualifier to get the matching sheet. Each sheet
 * provider receives its presenter from the graph and wraps it with
 * BottomSheetWithActionBar.getInstance. The methods also marked @Inject are the ones the members
 * injector calls with provider values.
 */
package teldevik.com.tap.modules;

import android.support.design.widget.BottomSheetDialogFragment;

import dagger.Provides;

import javax.inject.Inject;
import javax.inject.Named;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BottomSheetWithActionBar;
import teldevik.com.tap.commons.Views.CustomAlertDialogBuilder;
import teldevik.com.tap.orderonline.manager.LoginManager;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.presentor.CartPreviewPresenter;
import teldevik.com.tap.orderonline.presentor.CheckoutPresenter;
import teldevik.com.tap.orderonline.presentor.DeliveryPresenter;
import teldevik.com.tap.orderonline.presentor.DeliverySearchCityPresenter;
import teldevik.com.tap.orderonline.presentor.LoginPresenter;
import teldevik.com.tap.orderonline.presentor.OffersPopupPresenter;
import teldevik.com.tap.orderonline.presentor.PickupPresenter;
import teldevik.com.tap.orderonline.presentor.PickupSearchCityPresenter;
import teldevik.com.tap.orderonline.presentor.SearchCityPresenter;
import teldevik.com.tap.scopes.PerActivity;

@dagger.Module
public class PresenterModule {
    /**
     * The single activity handed to every presenter and manager this module builds.
     */
    BaseActivity context;

    public PresenterModule(BaseActivity context) {
        this.context = context;
    }
    @Provides
    @Inject
    @PerActivity
    public LoginPresenter providesLoginPresentor(CustomAlertDialogBuilder alertDialogBuilder) {
        // LoginPresenter is the only presenter here that needs a graph dependency, the alert
        // dialog builder; the others take only the activity.
        return new LoginPresenter(context, alertDialogBuilder);
    }

    @Provides
    @Inject
    @Named("login_bottom_sheet")
    @PerActivity
    public BottomSheetDialogFragment providesLoginFragment(LoginPresenter loginPresenter) {
        // Any class injecting @Named("login_bottom_sheet") gets this sheet, built around the
        // LoginPresenter that Dagger supplies.
        return BottomSheetWithActionBar.getInstance(loginPresenter);
    }

    @Provides
    @Inject
    @Named("checkout_bottom_sheet")
    @PerActivity
    public BottomSheetDialogFragment providesCheckoutFragment(CheckoutPresenter presenter) {
        return BottomSheetWithActionBar.getInstance(presenter);
    }

    @Provides
    @PerActivity
    public CheckoutPresenter providesCheckoutPresenter() {
        return new CheckoutPresenter(context);
    }

    @Provides
    @PerActivity
    public SearchCityPresenter providesSearchCityPresenter() {
        return new SearchCityPresenter(context);
    }

    @Provides
    @PerActivity
    public DeliverySearchCityPresenter providesDeliveryCityPresenter() {
        return new DeliverySearchCityPresenter(context);
    }

    @Provides
    @PerActivity
    public PickupSearchCityPresenter providesPickupCityPresenter() {
        return new PickupSearchCityPresenter(context);
    }

    @Provides
    @Inject
    @Named("search_bottom_sheet")
    @PerActivity
    public BottomSheetDialogFragment provideSearchFragment(SearchCityPresenter searchCityPresenter) {
        // Plain, delivery and pickup city search each get their own presenter type, sheet and
        // name, so the three searches are separate fragments.
        return BottomSheetWithActionBar.getInstance(searchCityPresenter);
    }

    @Provides
    @Inject
    @Named("delivery_search_bottom_sheet")
    @PerActivity
    public BottomSheetDialogFragment provideDeliveryCityFragment(DeliverySearchCityPresenter searchCityPresenter) {
        return BottomSheetWithActionBar.getInstance(searchCityPresenter);
    }

    @Provides
    @Inject
    @Named("pickup_search_bottom_sheet")
    @PerActivity
    public BottomSheetDialogFragment providesPickupSearchCityPresenter(PickupSearchCityPresenter searchCityPresenter) {
        return BottomSheetWithActionBar.getInstance(searchCityPresenter);
    }

    @Provides
    @Inject
    @Named("offers_bottom_sheet")
    @PerActivity
    public BottomSheetDialogFragment providesFragmentOfferPopupPresenter(OffersPopupPresenter presenter) {
        return BottomSheetWithActionBar.getInstance(presenter);
    }

    @Provides
    @Inject
    @Named("cart_preview_bottom_sheet")
    @PerActivity
    public BottomSheetDialogFragment providesCartPreviewBottomSheet(CartPreviewPresenter presenter) {
        return BottomSheetWithActionBar.getInstance(presenter);
    }

    @Provides
    @PerActivity
    public CartPreviewPresenter providesCartPreviewPresenter() {
        return new CartPreviewPresenter(context);
    }

    @Provides
    @PerActivity
    public OffersPopupPresenter providesOfferPopupPresenter() {
        return new OffersPopupPresenter(context);
    }

    @Provides
    @PerActivity
    public DeliveryPresenter providesDeliveryPresenter() {
        return new DeliveryPresenter(context);
    }

    @Provides
    @PerActivity
    public PickupPresenter providesPickupPresenter() {
        return new PickupPresenter(context);
    }

    @Provides
    @PerActivity
    public OrderOnlineManager getOrderOnlineManager() {
        // Both managers come from their own getInstance factories given the activity, not from a
        // constructor call.
        return OrderOnlineManager.getInstance(context);
    }

    @Provides
    @PerActivity
    public LoginManager provideLoginManager() {
        return LoginManager.getInstance(context);
    }
}
