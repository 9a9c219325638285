/*
 * Sets PromoActivity's promoPresenter field from a single provider captured at construction.
 * injectMembers rejects a null activity and draws a new value from the provider on each call.
 */
package store.panda.client.presentation.screens.bonuses.promo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoActivity_MembersInjector implements MembersInjector<PromoActivity> {
  private final Provider<PromoPresenter> presenterProvider;

  public PromoActivity_MembersInjector(Provider<PromoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromoActivity> create(
      Provider<PromoPresenter> presenterProvider) {
    return new PromoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private in PromoActivity, so it can be assigned directly from here.
    instance.promoPresenter = presenterProvider.get();
  }
}
