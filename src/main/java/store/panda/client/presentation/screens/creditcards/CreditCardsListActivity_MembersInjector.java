/*
 * Fills the two injected fields of a CreditCardsListActivity, its presenter and its adapter, from
 * the providers given at construction. Every injectMembers call pulls a fresh value from each
 * provider, so whether the activity shares these objects with others depends only on those
 * providers.
 */
package store.panda.client.presentation.screens.creditcards;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardsListActivity_MembersInjector
    implements MembersInjector<CreditCardsListActivity> {
  private final Provider<CreditCardsListPresenter> presenterProvider;

  private final Provider<CreditCardsAdapter> creditCardsAdapterProvider;

  public CreditCardsListActivity_MembersInjector(
      Provider<CreditCardsListPresenter> presenterProvider,
      Provider<CreditCardsAdapter> creditCardsAdapterProvider) {
    // Both checks are asserts and take effect only with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert creditCardsAdapterProvider != null;
    this.creditCardsAdapterProvider = creditCardsAdapterProvider;
  }

  public static MembersInjector<CreditCardsListActivity> create(
      Provider<CreditCardsListPresenter> presenterProvider,
      Provider<CreditCardsAdapter> creditCardsAdapterProvider) {
    return new CreditCardsListActivity_MembersInjector(
        presenterProvider, creditCardsAdapterProvider);
  }

  @Override
  public void injectMembers(CreditCardsListActivity instance) {
    // A null target fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are plain field writes from the same package, so both activity fields need at least
    // package access. The presenter is set before the adapter.
    instance.creditCardsListPresenter = presenterProvider.get();
    instance.creditCardsAdapter = creditCardsAdapterProvider.get();
  }

}
