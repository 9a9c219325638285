/*
 * Builds size item presenters: each createPresenter or get call takes a relay from the relay
 * provider and passes it to a new presenter's constructor. It then runs the members injector on
 * the result and returns it.
 */
package store.panda.client.presentation.screens.product.sizetable.item;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import store.panda.client.presentation.screens.product.sizetable.relay.SizeSelectionRelay;

public final class SizeItemPresenterFactory implements Factory {

  @Override
  public Object get() {
    return createPresenter();
  }
  private final MembersInjector<SizeItemPresenter> presenterProvider;

  private final Provider<SizeSelectionRelay> relayProvider;

  public SizeItemPresenterFactory(MembersInjector<SizeItemPresenter> presenterProvider,
      Provider<SizeSelectionRelay> relayProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert relayProvider != null;
    this.relayProvider = relayProvider;
  }

  public SizeItemPresenter createPresenter() {
    // The relay goes in through the constructor before member injection, so the presenter's final
    // relay field is already set when injection runs.
    return MembersInjectors.injectMembers(presenterProvider, new SizeItemPresenter(relayProvider.get()));
  }

  public static Factory<SizeItemPresenter> create(MembersInjector<SizeItemPresenter> presenterProvider,
      Provider<SizeSelectionRelay> relayProvider) {
    return new SizeItemPresenterFactory(presenterProvider, relayProvider);
  }
}
