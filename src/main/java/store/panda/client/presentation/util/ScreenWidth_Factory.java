/*
 * Dagger factory that creates a new ScreenWidth on every get call from the context its provider
 * supplies, so the display width is measured again each time.
 */
package store.panda.client.presentation.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenWidth_Factory implements Factory<ScreenWidth> {
  private final Provider<Context> contextProvider;

  public ScreenWidth_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenWidth get() {
    return new ScreenWidth(contextProvider.get());
  }

  public static Factory<ScreenWidth> create(Provider<Context> contextProvider) {
    return new ScreenWidth_Factory(contextProvider);
  }
}
