/*
 * Sets the manager field of a SearchCityPresenter from a Provider, in the shape of Dagger's
 * MembersInjector interface; create is the factory that builds it.
 */
package teldevik.com.tap.orderonline.presentor;

import dagger.MembersInjector;

import javax.inject.Provider;

import teldevik.com.tap.orderonline.manager.OrderOnlineManager;

public final class SearchCityPresenter_MembersInjector implements MembersInjector<SearchCityPresenter> {
  private final Provider<OrderOnlineManager> managerProvider;

  public SearchCityPresenter_MembersInjector(Provider<OrderOnlineManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<SearchCityPresenter> create(Provider<OrderOnlineManager> managerProvider) {
    return new SearchCityPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(SearchCityPresenter instance) {
    // A null instance fails at once with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so its scoping decides whether several presenters
    // share one manager.
    instance.manager = managerProvider.get();
  }
}
