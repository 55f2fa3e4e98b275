/*
 * Declares the object graph for one activity's ordering screens: it fills the fields of four
 * presenter types, hands out presenters and the bottom sheets that show them, and is put together
 * through Builder from a Context and a PresenterModule. Because every sheet has the same type,
 * BottomSheetDialogFragment, a @Named qualifier tells them apart.
 */
package teldevik.com.tap.components;

import android.content.Context;
import android.support.design.widget.BottomSheetDialogFragment;

import javax.inject.Named;

import dagger.BindsInstance;
import dagger.Component;
import teldevik.com.tap.modules.PresenterModule;
import teldevik.com.tap.orderonline.presentor.CartPreviewPresenter;
import teldevik.com.tap.orderonline.presentor.CheckoutPresenter;
import teldevik.com.tap.orderonline.presentor.DeliveryPresenter;
import teldevik.com.tap.orderonline.presentor.LoginPresenter;
import teldevik.com.tap.orderonline.presentor.PickupPresenter;
import teldevik.com.tap.orderonline.presentor.PickupSearchCityPresenter;
import teldevik.com.tap.orderonline.presentor.SearchCityPresenter;
import teldevik.com.tap.scopes.PerActivity;

/**
 * The presenters of one activity, built by PresenterModule.
 */
@PerActivity
@Component(modules = PresenterModule.class)
public interface AppComponent {
    /**
     * Fills the fields of a DeliveryPresenter that was created outside this component.
     */
    void inject(DeliveryPresenter presenter);

    void inject(SearchCityPresenter presenter);

    void inject(LoginPresenter presenter);

    void inject(CheckoutPresenter presenter);

    DeliveryPresenter deliveryPresenter();

    PickupPresenter pickupPresenter();

    LoginPresenter loginPresenter();

    /**
     * The qualifier tells which sheet this is, since three other methods also return
     * BottomSheetDialogFragment.
     */
    @Named("login_bottom_sheet")
    BottomSheetDialogFragment loginBottomSheet();

    PickupSearchCityPresenter pickupSearchCityPresenter();

    @Named("pickup_search_bottom_sheet")
    BottomSheetDialogFragment pickupSearchSheet();

    CheckoutPresenter checkoutPresenter();

    @Named("checkout_bottom_sheet")
    BottomSheetDialogFragment checkoutBottomSheet();

    CartPreviewPresenter cartPreviewPresenter();

    @Named("cart_preview_bottom_sheet")
    BottomSheetDialogFragment cartPreviewBottomSheet();

    /**
     * build() needs both context and presenterModule to be set first; the builder in
     * DaggerAppComponent throws IllegalStateException if either one is missing.
     */
    @Component.Builder
    interface Builder {
        /**
         * The Context goes into the graph as-is rather than through a module method; the alert
         * dialog builder that LoginPresenter receives is created from it.
         */
        @BindsInstance
        Builder context(Context context);

        Builder presenterModule(PresenterModule presenterModule);

        AppComponent build();
    }
}
