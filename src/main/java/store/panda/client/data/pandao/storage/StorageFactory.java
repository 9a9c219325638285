package store.panda.client.data.pandao.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PromoBannerRepository over the PandaoDbHelper the provider supplies.
 */
public final class StorageFactory implements Factory {

  private final Provider<PandaoDbHelper> contextProvider;

  public StorageFactory(Provider<PandaoDbHelper> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return newStorage();
  }

  public PromoBannerRepository newStorage() {
    return new PromoBannerRepository(contextProvider.get());
  }

  public static Factory<PromoBannerRepository> create(Provider<PandaoDbHelper> contextProvider) {
    return new StorageFactory(contextProvider);
  }
}
