/*
 * Hands out a new UnsafeOkHttpFactory on each get call, while create always returns the one shared
 * HelperFactory instance held in INSTANCE.
 */
package store.panda.client.data.remote;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<UnsafeOkHttpFactory> {
  private static final HelperFactory INSTANCE = new HelperFactory();

  @Override
  public UnsafeOkHttpFactory get() {
    return createHelper();
  }

  public UnsafeOkHttpFactory createHelper() {
    return new UnsafeOkHttpFactory();
  }

  public static Factory<UnsafeOkHttpFactory> create() {
    return INSTANCE;
  }
}
