/*
 * Supplies an application Context to Dagger by passing the Application from applicationProvider
 * into AppModule.provideAppContext on every get.
 */
package store.panda.client.injection.factory;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppContextFactory(AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideAppContext();
  }

  public Context provideAppContext() {
    // The Application is fetched from the provider on each call, then the module result is
    // null-checked; a null raises NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideAppContext(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module, Provider<Application> applicationProvider) {
    return new AppContextFactory(module, applicationProvider);
  }
}
