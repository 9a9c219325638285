/*
 * Fills WebActivity's webPresenter field from a Dagger provider, and rejects a null activity with
 * a NullPointerException.
 */
package store.panda.client.presentation.screens.web;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter> webPresenterProvider;

  public WebActivity_MembersInjector(Provider<WebPresenter> webPresenterProvider) {
    assert webPresenterProvider != null;
    this.webPresenterProvider = webPresenterProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<WebPresenter> webPresenterProvider) {
    return new WebActivity_MembersInjector(webPresenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes whatever the provider returns at that moment, so a second inject call
    // replaces the presenter.
    instance.webPresenter = webPresenterProvider.get();
  }
}
