/*
 * Stateless Dagger factory kept as one shared instance; each get() returns a new ShareHelper.
 */
package store.panda.client.presentation.util;

import dagger.internal.Factory;

public final class ShareHelperFactory implements Factory<ShareHelper> {
  private static final ShareHelperFactory instance = new ShareHelperFactory();

  @Override
  public ShareHelper get() {
    return new ShareHelper();
  }

  public static Factory<ShareHelper> create() {
    return instance;
  }
}
