/*
 * Dagger-style factory that builds a new PreferenceStorage from the provided Context on every
 * get(). Each instance opens the same two preference files by name, so separate instances still
 * see the same stored values.
 */
package store.panda.client.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStorageFactory implements Factory {

  private final Provider<Context> contextProvider;

  public PreferenceStorageFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return newPreferenceStorage();
  }

  public PreferenceStorage newPreferenceStorage() {
    return new PreferenceStorage(contextProvider.get());
  }

  public static Factory<PreferenceStorage> create(Provider<Context> contextProvider) {
    return new PreferenceStorageFactory(contextProvider);
  }
}
