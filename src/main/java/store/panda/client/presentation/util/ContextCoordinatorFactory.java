/*
 * Dagger factory that keeps a Context provider and builds a new BitmapLoader from the provided
 * Context on each get() or createCoordinator call.
 */
package store.panda.client.presentation.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextCoordinatorFactory implements Factory
{

  private final Provider<Context> contextProvider;

  @Override
  public Object get()
  {
    return createCoordinator();
  }

  public ContextCoordinatorFactory(Provider<Context> contextProvider)
  {
    // The check runs only with assertions enabled; otherwise a null provider fails inside
    // createCoordinator.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public BitmapLoader createCoordinator()
  {
    return new BitmapLoader(contextProvider.get());
  }

  public static Factory<BitmapLoader> create(Provider<Context> contextProvider)
  {
    return new ContextCoordinatorFactory(contextProvider);
  }
}
