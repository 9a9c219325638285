/*
 * Fills the presenter and adapter fields of an AboutAppActivity from two providers held since
 * construction. A caller builds it with create or the constructor, then calls injectMembers with
 * the activity; each call asks both providers for a value again, so whether activities share
 * objects depends on the providers.
 */
package store.panda.client.presentation.screens.aboutapp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutAppActivityMembersInjector implements MembersInjector<AboutAppActivity> {
  private final Provider<AboutAppPresenter> presenterProvider;

  private final Provider<AppInfoAdapter> adapterProvider;

  public AboutAppActivityMembersInjector(
      Provider<AboutAppPresenter> presenterProvider, Provider<AppInfoAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AboutAppActivity> create(
      Provider<AboutAppPresenter> presenterProvider, Provider<AppInfoAdapter> adapterProvider) {
    return new AboutAppActivityMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(AboutAppActivity instance) {
    // A null activity fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.aboutAppPresenter = presenterProvider.get();
    instance.aboutAppAdapter = adapterProvider.get();
  }
}
