/*
 * Fills the four injectable fields of a CheckoutPresenter from providers: two bottom-sheet
 * fragments, the login presenter and the offers presenter. The constructor and create() only store
 * the providers, and nothing is fetched until injectMembers runs.
 */
package teldevik.com.tap.orderonline.presentor;

import android.support.design.widget.BottomSheetDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutPresenter_MembersInjector implements MembersInjector<CheckoutPresenter> {
  private final Provider<BottomSheetDialogFragment> loginFragmentProvider;
  private final Provider<LoginPresenter> loginPresenterProvider;
  private final Provider<BottomSheetDialogFragment> offerFragmentProvider;
  private final Provider<OffersPopupPresenter> offersPopupPresenterProvider;

  public CheckoutPresenter_MembersInjector(
      Provider<BottomSheetDialogFragment> loginFragmentProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<BottomSheetDialogFragment> offerFragmentProvider,
      Provider<OffersPopupPresenter> offersPopupPresenterProvider) {
    this.loginFragmentProvider = loginFragmentProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.offerFragmentProvider = offerFragmentProvider;
    this.offersPopupPresenterProvider = offersPopupPresenterProvider;
  }

  /**
   * A static factory that does the same as the constructor, for callers that take a
   * MembersInjector.
   */
  public static MembersInjector<CheckoutPresenter> create(
      Provider<BottomSheetDialogFragment> loginFragmentProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<BottomSheetDialogFragment> offerFragmentProvider,
      Provider<OffersPopupPresenter> offersPopupPresenterProvider) {
    return new CheckoutPresenter_MembersInjector(loginFragmentProvider, loginPresenterProvider,
        offerFragmentProvider, offersPopupPresenterProvider);
  }

  @Override
  public void injectMembers(CheckoutPresenter instance) {
    // Fails at once on a null target rather than with a less clear error on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() asks its provider at injection time, so how long each object lives depends on
    // that provider's scope. The two fragment providers share one type and are told apart only by
    // the field each one fills.
    instance.loginFragment = loginFragmentProvider.get();
    instance.loginPresenter = loginPresenterProvider.get();
    instance.offerFragment = offerFragmentProvider.get();
    instance.offersPopupPresenter = offersPopupPresenterProvider.get();
  }
}
