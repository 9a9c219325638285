/*
 * Stateless Dagger factory kept as one shared instance; each get() returns a new
 * RemoteTypeAdapters.
 */
package store.panda.client.presentation.util;

import dagger.internal.Factory;

public final class MiscHelperFactory implements Factory<RemoteTypeAdapters> {
  private static final MiscHelperFactory instance = new MiscHelperFactory();

  @Override
  public RemoteTypeAdapters get() {
    return new RemoteTypeAdapters();
  }

  public static Factory<RemoteTypeAdapters> create() {
    return instance;
  }
}
