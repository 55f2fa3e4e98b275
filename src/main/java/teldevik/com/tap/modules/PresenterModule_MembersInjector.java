/*
 * Members injector for PresenterModule. It holds one provider per argument that the module's
 * @Inject methods take. When asked to inject a module instance, it calls each of those methods
 * with a value fetched from the matching provider. The create factory and the constructor take the
 * eight providers in the same fixed order as the fields. The values the module methods return are
 * not stored here, so injecting only runs the methods.
 */
package teldevik.com.tap.modules;

import dagger.MembersInjector;

import javax.inject.Provider;

import teldevik.com.tap.commons.Views.CustomAlertDialogBuilder;
import teldevik.com.tap.orderonline.presentor.CartPreviewPresenter;
import teldevik.com.tap.orderonline.presentor.CheckoutPresenter;
import teldevik.com.tap.orderonline.presentor.DeliverySearchCityPresenter;
import teldevik.com.tap.orderonline.presentor.LoginPresenter;
import teldevik.com.tap.orderonline.presentor.OffersPopupPresenter;
import teldevik.com.tap.orderonline.presentor.PickupSearchCityPresenter;
import teldevik.com.tap.orderonline.presentor.SearchCityPresenter;

public final class PresenterModule_MembersInjector implements MembersInjector<PresenterModule> {
  private final Provider<CustomAlertDialogBuilder> builderProvider;



  private final Provider<LoginPresenter> loginPresenterProvider;

  private final Provider<CheckoutPresenter> checkoutPresenterProvider;



  private final Provider<SearchCityPresenter> searchCityPresenterProvider;

  private final Provider<DeliverySearchCityPresenter> deliverySearchCityPresenterProvider;

  private final Provider<PickupSearchCityPresenter> pickupSearchCityPresenterProvider;

  private final Provider<OffersPopupPresenter> offersPopupPresenterProvider;



  private final Provider<CartPreviewPresenter> cartPreviewPresenterProvider;

  public PresenterModule_MembersInjector(
      Provider<CustomAlertDialogBuilder> builderProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<CheckoutPresenter> checkoutPresenterProvider,
      Provider<SearchCityPresenter> searchCityPresenterProvider,
      Provider<DeliverySearchCityPresenter> deliverySearchCityPresenterProvider,
      Provider<PickupSearchCityPresenter> pickupSearchCityPresenterProvider,
      Provider<OffersPopupPresenter> offersPopupPresenterProvider,

      Provider<CartPreviewPresenter> cartPreviewPresenterProvider) {
    // Plain assert statements only run when assertions are enabled (for example java -ea);
    // otherwise nothing checks the arguments here.
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
    assert checkoutPresenterProvider != null;
    this.checkoutPresenterProvider = checkoutPresenterProvider;
    assert searchCityPresenterProvider != null;
    this.searchCityPresenterProvider = searchCityPresenterProvider;
    assert deliverySearchCityPresenterProvider != null;
    this.deliverySearchCityPresenterProvider = deliverySearchCityPresenterProvider;
    assert pickupSearchCityPresenterProvider != null;
    this.pickupSearchCityPresenterProvider = pickupSearchCityPresenterProvider;
    assert offersPopupPresenterProvider != null;
    this.offersPopupPresenterProvider = offersPopupPresenterProvider;
    assert cartPreviewPresenterProvider != null;
    this.cartPreviewPresenterProvider = cartPreviewPresenterProvider;
  }

  /**
   * Forwards the providers unchanged to the constructor; every parameter has a different Provider
   * type, so passing them in the wrong order fails to compile.
   */
  public static MembersInjector<PresenterModule> create(
      Provider<CustomAlertDialogBuilder> builderProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<CheckoutPresenter> checkoutPresenterProvider,
      Provider<SearchCityPresenter> searchCityPresenterProvider,
      Provider<DeliverySearchCityPresenter> deliverySearchCityPresenterProvider,
      Provider<PickupSearchCityPresenter> pickupSearchCityPresenterProvider,
      Provider<OffersPopupPresenter> offersPopupPresenterProvider,

      Provider<CartPreviewPresenter> cartPreviewPresenterProvider) {
    return new PresenterModule_MembersInjector(
        builderProvider,
        loginPresenterProvider,
        checkoutPresenterProvider,
        searchCityPresenterProvider,
        deliverySearchCityPresenterProvider,
        pickupSearchCityPresenterProvider,
        offersPopupPresenterProvider,
        cartPreviewPresenterProvider);
  }

  @Override
  public void injectMembers(PresenterModule instance) {
    // A null module is rejected up front with an explicit message instead of failing at the first
    // method call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The calls run in declaration order, and each get() resolves its argument from the graph. For
    // example, providesLoginFragment receives a LoginPresenter and returns a sheet, which is
    // dropped here.
    instance.providesLoginPresentor(builderProvider.get());
    instance.providesLoginFragment(loginPresenterProvider.get());
    instance.providesCheckoutFragment(checkoutPresenterProvider.get());
    instance.provideSearchFragment(searchCityPresenterProvider.get());
    instance.provideDeliveryCityFragment(deliverySearchCityPresenterProvider.get());
    instance.providesPickupSearchCityPresenter(pickupSearchCityPresenterProvider.get());
    instance.providesFragmentOfferPopupPresenter(offersPopupPresenterProvider.get());
    instance.providesCartPreviewBottomSheet(cartPreviewPresenterProvider.get());
  }

}
