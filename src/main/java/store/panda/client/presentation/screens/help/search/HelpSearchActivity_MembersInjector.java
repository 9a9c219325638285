/*
 * Injects a HelpSearchActivity's presenter and searchAdapter fields from two providers; create
 * wraps the providers, and each injectMembers call asks both of them again, so repeated injection
 * replaces the earlier values.
 */
package store.panda.client.presentation.screens.help.search;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HelpSearchActivity_MembersInjector implements MembersInjector<HelpSearchActivity> {
  private final Provider<HelpSearchPresenter> presenterProvider;

  private final Provider<HelpSearchAdapter> searchAdapterProvider;

  public HelpSearchActivity_MembersInjector(
      Provider<HelpSearchPresenter> presenterProvider,
      Provider<HelpSearchAdapter> searchAdapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert searchAdapterProvider != null;
    this.searchAdapterProvider = searchAdapterProvider;
  }

  public static MembersInjector<HelpSearchActivity> create(
      Provider<HelpSearchPresenter> presenterProvider,
      Provider<HelpSearchAdapter> searchAdapterProvider) {
    return new HelpSearchActivity_MembersInjector(presenterProvider, searchAdapterProvider);
  }

  @Override
  public void injectMembers(HelpSearchActivity instance) {
    // A null activity is rejected before any provider runs, with a message that names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    // The adapter comes from its own provider, separate from the presenter assigned just above.
    instance.searchAdapter = searchAdapterProvider.get();
  }
}
