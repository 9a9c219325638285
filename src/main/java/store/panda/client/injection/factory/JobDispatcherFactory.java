/*
 * Dagger factory for com.firebase.jobdispatcher.e_2 values, which AppModule.provideJobDispatcher
 * builds from a Context taken from contextProvider.
 */
package store.panda.client.injection.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobDispatcherFactory implements Factory<com.firebase.jobdispatcher.e_2> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public JobDispatcherFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.firebase.jobdispatcher.e_2 get() {
    return provideJobDispatcher();
  }

  public com.firebase.jobdispatcher.e_2 provideJobDispatcher() {
    // The Context is fetched again on each call rather than at construction; a null module result
    // raises NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideJobDispatcher(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.firebase.jobdispatcher.e_2> create(
      AppModule module, Provider<Context> contextProvider) {
    return new JobDispatcherFactory(module, contextProvider);
  }
}
