/*
 * Supplies PromoBannerRepository instances for dependency injection. The database helper is
 * fetched from its provider at each call rather than held here, so each repository gets whatever
 * helper instance that provider hands out.
 */
package store.panda.client.data.pandao.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PromoBannerRepository over the PandaoDbHelper the provider supplies.
 */
public final class StorageFactory implements Factory {

  private final Provider<PandaoDbHelper> pandaoDbHelperProvider;

  public StorageFactory(Provider<PandaoDbHelper> pandaoDbHelperProvider) {
    assert pandaoDbHelperProvider != null;
    this.pandaoDbHelperProvider = pandaoDbHelperProvider;
  }

  @Override
  public Object get() {
    return newStorage();
  }

  public PromoBannerRepository newStorage() {
    return new PromoBannerRepository(pandaoDbHelperProvider.get());
  }

  public static Factory<PromoBannerRepository> create(Provider<PandaoDbHelper> pandaoDbHelperProvider) {
    return new StorageFactory(pandaoDbHelperProvider);
  }
}
