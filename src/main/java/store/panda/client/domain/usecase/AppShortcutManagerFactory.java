/*
 * A Dagger factory that builds a new AppShortcutManager on each get(), using the Context the
 * provider returns at that moment. The assert rejects a null provider only when Java assertions
 * are enabled.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppShortcutManagerFactory implements Factory<AppShortcutManager> {
  private final Provider<Context> contextProvider;

  public AppShortcutManagerFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppShortcutManager get() {
    return new AppShortcutManager(contextProvider.get());
  }

  public static Factory<AppShortcutManager> create(Provider<Context> contextProvider) {
    return new AppShortcutManagerFactory(contextProvider);
  }
}
