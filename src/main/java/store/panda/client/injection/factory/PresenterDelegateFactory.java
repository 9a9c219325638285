/*
 * Supplies the PresenterDelegate to Dagger from PresenterModule.providePresenterDelegate, giving
 * it a Context resolved from contextProvider on each get.
 */
package store.panda.client.injection.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.presentation.delegates.phone.PresenterDelegate;

public final class PresenterDelegateFactory implements Factory<PresenterDelegate> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;

  public PresenterDelegateFactory(PresenterModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterDelegate get() {
    return providePresenterDelegate();
  }

  public PresenterDelegate providePresenterDelegate() {
    // The Context is fetched on every call and not cached in this factory; a null delegate from
    // the module raises NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.providePresenterDelegate(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterDelegate> create(
      PresenterModule module, Provider<Context> contextProvider) {
    return new PresenterDelegateFactory(module, contextProvider);
  }
}
