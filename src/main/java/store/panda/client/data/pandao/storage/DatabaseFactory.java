/*
 * Provides PandaoDbHelper instances without caching, so every get() yields a fresh, separately
 * injected helper. create simply wraps the members injector and the context provider in a new
 * factory.
 */
package store.panda.client.data.pandao.storage;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds an PandaoDbHelper from the context, then runs member injection on that instance before
 * returning it.
 */
public final class DatabaseFactory implements Factory {

  private final MembersInjector<PandaoDbHelper>
      databaseProvider;

  private final Provider<Context> contextProvider;

  public DatabaseFactory(
      MembersInjector<PandaoDbHelper> databaseProvider,
      Provider<Context> contextProvider) {
    // These null checks rely on assert, so they only run when assertions are enabled.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return newDatabase();
  }

  public PandaoDbHelper newDatabase() {
    // Construction comes before injection, so injected fields are still unset inside the
    // PandaoDbHelper constructor.
    return MembersInjectors.injectMembers(
        databaseProvider,
        new PandaoDbHelper(contextProvider.get()));
  }

  public static Factory<PandaoDbHelper> create(
      MembersInjector<PandaoDbHelper> databaseProvider,
      Provider<Context> contextProvider) {
    return new DatabaseFactory(databaseProvider, contextProvider);
  }
}
