/*
 * Dagger members injector that fills the fragment's presenter and activityComponent fields from
 * two providers; the fragment triggers it through activityComponent().inject(this) in
 * onActivityCreated.
 */
package store.panda.client.presentation.screens.mainpage;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.di.ScreenInjector;

public final class MainCatalogFragment_MembersInjector implements MembersInjector<MainCatalogFragment> {
  private final Provider<MainCatalogPresenter> presenterProvider;

  private final Provider<ScreenInjector> activityComponentProvider;

  public MainCatalogFragment_MembersInjector(
      Provider<MainCatalogPresenter> presenterProvider,
      Provider<ScreenInjector> activityComponentProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert activityComponentProvider != null;
    this.activityComponentProvider = activityComponentProvider;
  }

  public static MembersInjector<MainCatalogFragment> create(
      Provider<MainCatalogPresenter> presenterProvider,
      Provider<ScreenInjector> activityComponentProvider) {
    return new MainCatalogFragment_MembersInjector(presenterProvider, activityComponentProvider);
  }

  @Override
  public void injectMembers(MainCatalogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.activityComponent = activityComponentProvider.get();
  }
}
