package store.panda.client.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.local.PreferenceStorage;

/**
 * Builds a new OrderHistoryResources on every get(), taking the context and preference storage
 * from their providers at that moment.
 */
public final class ContextBoundFactory implements Factory<OrderHistoryResources> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStorage> localStoreProvider;

  public ContextBoundFactory(
      Provider<Context> contextProvider, Provider<PreferenceStorage> localStoreProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider first fails in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public OrderHistoryResources get() {
    return new OrderHistoryResources(contextProvider.get(), localStoreProvider.get());
  }

  public static Factory<OrderHistoryResources> create(
      Provider<Context> contextProvider, Provider<PreferenceStorage> localStoreProvider) {
    return new ContextBoundFactory(contextProvider, localStoreProvider);
  }
}
