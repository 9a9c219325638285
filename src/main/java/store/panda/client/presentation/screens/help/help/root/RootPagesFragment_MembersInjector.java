package store.panda.client.presentation.screens.help.help.root;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.presentation.screens.help.help.base.PageAdapter;

public final class RootPagesFragment_MembersInjector implements MembersInjector<RootPagesFragment> {
  private final Provider<RootPagesPresenter> presenterProvider;

  /**
   * Supplies the fragment's adapter field.
   */
  private final Provider<PageAdapter> baseProvider;

  public RootPagesFragment_MembersInjector(
      Provider<RootPagesPresenter> presenterProvider,
      Provider<PageAdapter> baseProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  public static MembersInjector<RootPagesFragment> create(
      Provider<RootPagesPresenter> presenterProvider,
      Provider<PageAdapter> baseProvider) {
    return new RootPagesFragment_MembersInjector(presenterProvider, baseProvider);
  }

  @Override
  public void injectMembers(RootPagesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterRoot = presenterProvider.get();
    instance.adapter = baseProvider.get();
  }
}
