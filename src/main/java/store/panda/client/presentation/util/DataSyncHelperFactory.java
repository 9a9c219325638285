/*
 * Dagger factory that builds a new DataSyncHelper on each get() call from the auth repository,
 * data source and LongHolder providers. create() is the static way to wrap the three providers.
 */
package store.panda.client.presentation.util;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.interactor.DataSource;
import store.panda.client.domain.usecase.LongHolder;

public final class DataSyncHelperFactory implements Factory<DataSyncHelper> {
  private final Provider<AuthRepository> authRepositoryProvider;
  private final Provider<DataSource> dataProvider;
  private final Provider<LongHolder> longHolderProvider;

  public DataSyncHelperFactory(Provider<AuthRepository> authRepositoryProvider, Provider<DataSource> dataProvider, Provider<LongHolder> longHolderProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider fails at get().
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert longHolderProvider != null;
    this.longHolderProvider = longHolderProvider;
  }

  @Override
  public DataSyncHelper get() {
    // Each helper gets the instances the providers return at this moment; a new helper starts with
    // no active subscription of its own.
    return new DataSyncHelper(authRepositoryProvider.get(), dataProvider.get(), longHolderProvider.get());
  }

  public static Factory<DataSyncHelper> create(Provider<AuthRepository> authRepositoryProvider, Provider<DataSource> dataProvider, Provider<LongHolder> longHolderProvider) {
    return new DataSyncHelperFactory(authRepositoryProvider, dataProvider, longHolderProvider);
  }
}
