/*
 * Sets a LoginPresenter's manager field from a provider when injectMembers is called, after
 * rejecting a null target.
 */
package teldevik.com.tap.orderonline.presentor;

import dagger.MembersInjector;

import javax.inject.Provider;

import teldevik.com.tap.orderonline.manager.LoginManager;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<LoginManager> managerProvider;

  public LoginPresenter_MembersInjector(Provider<LoginManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<LoginManager> managerProvider) {
    return new LoginPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so how long the manager lives depends on the
    // provider's scope.
    instance.manager = managerProvider.get();
  }
}
