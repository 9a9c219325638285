/*
 * Field-injects a LoadingPagesPresenter into a LoadingPagesFragment for Dagger: create wraps the
 * provider, and each injectMembers call asks it for a presenter and assigns it to the fragment's
 * presenter field.
 */
package store.panda.client.presentation.screens.help.help.loading;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoadingPagesFragment_MembersInjector implements MembersInjector<LoadingPagesFragment> {
  private final Provider<LoadingPagesPresenter> presenterProvider;

  public LoadingPagesFragment_MembersInjector(Provider<LoadingPagesPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise the value is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoadingPagesFragment> create(Provider<LoadingPagesPresenter> presenterProvider) {
    return new LoadingPagesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoadingPagesFragment instance) {
    // A null target fails at once with a message that names the cause, before the provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
