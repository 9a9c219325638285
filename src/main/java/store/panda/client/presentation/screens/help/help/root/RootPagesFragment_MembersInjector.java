/*
 * Field-injects a RootPagesFragment with two values: injectMembers takes a RootPagesPresenter and
 * a PageAdapter from their providers and writes them to presenterRoot and adapter.
 */
package store.panda.client.presentation.screens.help.help.root;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.presentation.screens.help.help.base.PageAdapter;

public final class RootPagesFragment_MembersInjector implements MembersInjector<RootPagesFragment> {
  private final Provider<RootPagesPresenter> presenterProvider;

  private final Provider<PageAdapter> pageAdapterProvider;

  public RootPagesFragment_MembersInjector(
      Provider<RootPagesPresenter> presenterProvider,
      Provider<PageAdapter> pageAdapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert pageAdapterProvider != null;
    this.pageAdapterProvider = pageAdapterProvider;
  }

  public static MembersInjector<RootPagesFragment> create(
      Provider<RootPagesPresenter> presenterProvider,
      Provider<PageAdapter> pageAdapterProvider) {
    return new RootPagesFragment_MembersInjector(presenterProvider, pageAdapterProvider);
  }

  @Override
  public void injectMembers(RootPagesFragment instance) {
    // The null check runs before either provider is asked, so a null fragment never triggers a
    // provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the adapter, and every injection calls both providers
    // again.
    instance.presenterRoot = presenterProvider.get();
    instance.adapter = pageAdapterProvider.get();
  }
}
