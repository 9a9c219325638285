/*
 * Builds OrderHistoryResources for Dagger: each get() takes the current Context and
 * PreferenceStorage from their providers and hands them, in that order, to a new object. No
 * instance is kept between calls, and create() only wraps the constructor. The asserts check for
 * null providers only when Java assertions are enabled.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.local.PreferenceStorage;

public final class ContextBoundFactory implements Factory<OrderHistoryResources> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  public ContextBoundFactory(
      Provider<Context> contextProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferenceStorageProvider != null;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public OrderHistoryResources get() {
    return new OrderHistoryResources(contextProvider.get(), preferenceStorageProvider.get());
  }

  public static Factory<OrderHistoryResources> create(
      Provider<Context> contextProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
    return new ContextBoundFactory(contextProvider, preferenceStorageProvider);
  }
}
