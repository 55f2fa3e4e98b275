/*
 * Fills the two injected fields of DeliveryPresenter from Dagger providers. injectMembers rejects
 * a null instance with NullPointerException, then assigns searchCityPresenter and searchFragment
 * from one get() call on each provider. The static helpers each set one field from a given
 * provider, and create only wraps the constructor.
 */
package teldevik.com.tap.orderonline.presentor;

import android.support.design.widget.BottomSheetDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryPresenter_MembersInjector implements MembersInjector<DeliveryPresenter> {
  private final Provider<DeliverySearchCityPresenter> searchCityPresenterProvider;

  private final Provider<BottomSheetDialogFragment> searchFragmentProvider;

  public DeliveryPresenter_MembersInjector(
      Provider<DeliverySearchCityPresenter> searchCityPresenterProvider,
      Provider<BottomSheetDialogFragment> searchFragmentProvider) {
    // The assert checks only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails on its first get().
    assert searchCityPresenterProvider != null;
    this.searchCityPresenterProvider = searchCityPresenterProvider;
    assert searchFragmentProvider != null;
    this.searchFragmentProvider = searchFragmentProvider;
  }

  public static MembersInjector<DeliveryPresenter> create(
      Provider<DeliverySearchCityPresenter> searchCityPresenterProvider,
      Provider<BottomSheetDialogFragment> searchFragmentProvider) {
    return new DeliveryPresenter_MembersInjector(searchCityPresenterProvider, searchFragmentProvider);
  }

  @Override
  public void injectMembers(DeliveryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so whether the presenter receives a new or a shared instance
    // depends on how the provider is bound.
    instance.searchCityPresenter = searchCityPresenterProvider.get();
    instance.searchFragment = searchFragmentProvider.get();
  }

  public static void injectSearchCityPresenter(
      DeliveryPresenter instance,
      Provider<DeliverySearchCityPresenter> searchCityPresenterProvider) {
    instance.searchCityPresenter = searchCityPresenterProvider.get();
  }

  public static void injectSearchFragment(
      DeliveryPresenter instance, Provider<BottomSheetDialogFragment> searchFragmentProvider) {
    instance.searchFragment = searchFragmentProvider.get();
  }
}
