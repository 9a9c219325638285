package store.panda.client.presentation.util;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.interactor.DataSource;
import store.panda.client.domain.usecase.LongHolder;

/**
 * Builds a new DataSyncHelper on every get(), so the in-flight subscription is not shared between
 * helpers.
 */
public final class DataSyncHelperFactory implements Factory<DataSyncHelper> {
  private final Provider<AuthRepository> sessionProvider;
  private final Provider<DataSource> dataProvider;
  private final Provider<LongHolder> preferencesProvider;

  public DataSyncHelperFactory(Provider<AuthRepository> sessionProvider, Provider<DataSource> dataProvider, Provider<LongHolder> preferencesProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider fails at get().
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DataSyncHelper get() {
    return new DataSyncHelper(sessionProvider.get(), dataProvider.get(), preferencesProvider.get());
  }

  public static Factory<DataSyncHelper> create(Provider<AuthRepository> sessionProvider, Provider<DataSource> dataProvider, Provider<LongHolder> preferencesProvider) {
    return new DataSyncHelperFactory(sessionProvider, dataProvider, preferencesProvider);
  }
}
