/*
 * Dagger factory that constructs a PreloadServiceDispatcher from a FirebaseJobDispatcher and a
 * Gson instance. Each get() or newInstance() call builds a new dispatcher and pulls both
 * dependencies from their providers at that time.
 */
package store.panda.client.presentation.delegates.notification;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreloadJobScheduler_Factory implements Factory {
  private final Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> dispatcherProvider;

  private final Provider<Gson> gsonProvider;

  @Override
  public Object get() {
    return newInstance();
  }

  public PreloadJobScheduler_Factory(
      Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> dispatcherProvider,
      Provider<Gson> gsonProvider) {
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Arguments are passed in constructor order: the job dispatcher first, then Gson.
   */
  public PreloadServiceDispatcher newInstance() {
    return new PreloadServiceDispatcher(dispatcherProvider.get(), gsonProvider.get());
  }

  public static Factory<PreloadServiceDispatcher> create(
      Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> dispatcherProvider,
      Provider<Gson> gsonProvider) {
    return new PreloadJobScheduler_Factory(dispatcherProvider, gsonProvider);
  }
}
