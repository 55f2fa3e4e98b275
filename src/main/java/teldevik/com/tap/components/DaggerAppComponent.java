/*
 * Implements AppComponent by wrapping each PresenterModule factory method in a DoubleCheck
 * provider. Each presenter, sheet and manager is therefore created on its first request and then
 * reused for the life of the component. A sheet gets its presenter from the matching scoped
 * provider, so the presenter accessor and the sheet share one instance. The inject methods hand
 * these providers to MembersInjector classes, which fill the fields of presenters created
 * elsewhere. Builder collects the Context and the module and refuses to build until both are set.
 */
package teldevik.com.tap.components;

import android.content.Context;
import android.support.design.widget.BottomSheetDialogFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import teldevik.com.tap.commons.Views.CustomAlertDialogBuilder;
import teldevik.com.tap.modules.PresenterModule;
import teldevik.com.tap.orderonline.manager.LoginManager;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.presentor.CartPreviewPresenter;
import teldevik.com.tap.orderonline.presentor.CheckoutPresenter;
import teldevik.com.tap.orderonline.presentor.CheckoutPresenter_MembersInjector;
import teldevik.com.tap.orderonline.presentor.DeliveryPresenter;
import teldevik.com.tap.orderonline.presentor.DeliveryPresenter_MembersInjector;
import teldevik.com.tap.orderonline.presentor.DeliverySearchCityPresenter;
import teldevik.com.tap.orderonline.presentor.LoginPresenter;
import teldevik.com.tap.orderonline.presentor.LoginPresenter_MembersInjector;
import teldevik.com.tap.orderonline.presentor.OffersPopupPresenter;
import teldevik.com.tap.orderonline.presentor.PickupPresenter;
import teldevik.com.tap.orderonline.presentor.PickupSearchCityPresenter;
import teldevik.com.tap.orderonline.presentor.SearchCityPresenter;
import teldevik.com.tap.orderonline.presentor.SearchCityPresenter_MembersInjector;

public final class DaggerAppComponent implements AppComponent {
  private final Provider<LoginPresenter> providesLoginPresentorProvider;
  private final Provider<BottomSheetDialogFragment> providesLoginFragmentProvider;
  private final Provider<CheckoutPresenter> providesCheckoutPresenterProvider;
  private final Provider<BottomSheetDialogFragment> providesCheckoutFragmentProvider;
  private final Provider<SearchCityPresenter> providesSearchCityPresenterProvider;
  private final Provider<BottomSheetDialogFragment> provideSearchFragmentProvider;
  private final Provider<DeliverySearchCityPresenter> providesDeliveryCityPresenterProvider;
  private final Provider<BottomSheetDialogFragment> provideDeliveryCityFragmentProvider;
  private final Provider<PickupSearchCityPresenter> providesPickupCityPresenterProvider;
  private final Provider<BottomSheetDialogFragment> providesPickupSearchCityPresenterProvider;
  private final Provider<OffersPopupPresenter> providesOfferPopupPresenterProvider;
  private final Provider<BottomSheetDialogFragment> providesFragmentOfferPopupPresenterProvider;
  private final Provider<CartPreviewPresenter> providesCartPreviewPresenterProvider;
  private final Provider<BottomSheetDialogFragment> providesCartPreviewBottomSheetProvider;
  private final Provider<DeliveryPresenter> providesDeliveryPresenterProvider;
  private final Provider<PickupPresenter> providesPickupPresenterProvider;
  private final Provider<OrderOnlineManager> getOrderOnlineManagerProvider;
  private final Provider<LoginManager> provideLoginManagerProvider;

  private DaggerAppComponent(Builder builder) {
    final PresenterModule module = builder.presenterModule;
    // This provider is not scoped, so each get() builds a new dialog builder from the builder's
    // Context. Only the scoped login presenter calls it, so in practice it runs once.
    final Provider<CustomAlertDialogBuilder> customAlertDialogBuilderProvider = () -> new CustomAlertDialogBuilder(builder.context);
    this.providesLoginPresentorProvider = scoped(() -> module.providesLoginPresentor(customAlertDialogBuilderProvider.get()));
    // Each lambda reads a provider field assigned on an earlier line. Java only accepts that read
    // here after the final field is definitely assigned, so a sheet's line must stay below its
    // presenter's line.
    this.providesLoginFragmentProvider = scoped(() -> module.providesLoginFragment(providesLoginPresentorProvider.get()));
    this.providesCheckoutPresenterProvider = scoped(module::providesCheckoutPresenter);
    this.providesCheckoutFragmentProvider = scoped(() -> module.providesCheckoutFragment(providesCheckoutPresenterProvider.get()));
    this.providesSearchCityPresenterProvider = scoped(module::providesSearchCityPresenter);
    this.provideSearchFragmentProvider = scoped(() -> module.provideSearchFragment(providesSearchCityPresenterProvider.get()));
    this.providesDeliveryCityPresenterProvider = scoped(module::providesDeliveryCityPresenter);
    this.provideDeliveryCityFragmentProvider = scoped(() -> module.provideDeliveryCityFragment(providesDeliveryCityPresenterProvider.get()));
    this.providesPickupCityPresenterProvider = scoped(module::providesPickupCityPresenter);
    this.providesPickupSearchCityPresenterProvider = scoped(() -> module.providesPickupSearchCityPresenter(providesPickupCityPresenterProvider.get()));
    this.providesOfferPopupPresenterProvider = scoped(module::providesOfferPopupPresenter);
    this.providesFragmentOfferPopupPresenterProvider = scoped(() -> module.providesFragmentOfferPopupPresenter(providesOfferPopupPresenterProvider.get()));
    this.providesCartPreviewPresenterProvider = scoped(module::providesCartPreviewPresenter);
    this.providesCartPreviewBottomSheetProvider = scoped(() -> module.providesCartPreviewBottomSheet(providesCartPreviewPresenterProvider.get()));
    this.providesDeliveryPresenterProvider = scoped(module::providesDeliveryPresenter);
    this.providesPickupPresenterProvider = scoped(module::providesPickupPresenter);
    this.getOrderOnlineManagerProvider = scoped(module::getOrderOnlineManager);
    this.provideLoginManagerProvider = scoped(module::provideLoginManager);
  }

  /**
   * DoubleCheck caches the first object the wrapped provider returns and gives that same object on
   * every later get(), locking around the first creation.
   */
  private static <T> Provider<T> scoped(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DeliveryPresenter presenter) {
    // Both providers are scoped, so injecting several DeliveryPresenters gives them the same
    // delivery city presenter and the same sheet.
    DeliveryPresenter_MembersInjector.create(providesDeliveryCityPresenterProvider, provideDeliveryCityFragmentProvider).injectMembers(presenter);
  }

  @Override
  public void inject(SearchCityPresenter presenter) {
    // Each SearchCityPresenter receives the component's single OrderOnlineManager.
    SearchCityPresenter_MembersInjector.create(getOrderOnlineManagerProvider).injectMembers(presenter);
  }

  @Override
  public void inject(LoginPresenter presenter) {
    LoginPresenter_MembersInjector.create(provideLoginManagerProvider).injectMembers(presenter);
  }

  @Override
  public void inject(CheckoutPresenter presenter) {
    // The login sheet and login presenter injected here are the same objects that
    // loginBottomSheet() and loginPresenter() return, because both read the same scoped providers.
    CheckoutPresenter_MembersInjector.create(providesLoginFragmentProvider, providesLoginPresentorProvider,
        providesFragmentOfferPopupPresenterProvider, providesOfferPopupPresenterProvider).injectMembers(presenter);
  }

  @Override
  public DeliveryPresenter deliveryPresenter() {
    return providesDeliveryPresenterProvider.get();
  }

  @Override
  public PickupPresenter pickupPresenter() {
    return providesPickupPresenterProvider.get();
  }

  @Override
  public LoginPresenter loginPresenter() {
    return providesLoginPresentorProvider.get();
  }

  @Override
  public BottomSheetDialogFragment loginBottomSheet() {
    return providesLoginFragmentProvider.get();
  }

  @Override
  public PickupSearchCityPresenter pickupSearchCityPresenter() {
    // Returns the pickup city presenter, the same instance that the pickup search sheet is built
    // around.
    return providesPickupCityPresenterProvider.get();
  }

  @Override
  public BottomSheetDialogFragment pickupSearchSheet() {
    // Despite its field name, this provider yields the sheet that
    // module.providesPickupSearchCityPresenter builds from the pickup city presenter.
    return providesPickupSearchCityPresenterProvider.get();
  }

  @Override
  public CheckoutPresenter checkoutPresenter() {
    return providesCheckoutPresenterProvider.get();
  }

  @Override
  public BottomSheetDialogFragment checkoutBottomSheet() {
    return providesCheckoutFragmentProvider.get();
  }

  @Override
  public CartPreviewPresenter cartPreviewPresenter() {
    return providesCartPreviewPresenterProvider.get();
  }

  @Override
  public BottomSheetDialogFragment cartPreviewBottomSheet() {
    return providesCartPreviewBottomSheetProvider.get();
  }

  /**
   * The setters return this so calls can be chained in any order; a second call replaces the
   * earlier value.
   */
  public static final class Builder implements AppComponent.Builder {
    private PresenterModule presenterModule;
    private Context context;

    private Builder() {
    }

    @Override
    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = presenterModule;
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = context;
      return this;
    }

    @Override
    public AppComponent build() {
      // Fails at build time rather than later, when a provider would first reach for the missing
      // module or Context.
      if (presenterModule == null || context == null) {
        throw new IllegalStateException("The component needs its context and PresenterModule");
      }
      return new DaggerAppComponent(this);
    }
  }
}
