/*
 * Dagger factory held as one shared instance; each get() call builds a new ClipboardHelper through
 * createHelper.
 */
package store.panda.client.presentation.util;

import dagger.internal.Factory;

public final class ApHelperFactory implements Factory
{
  private static final ApHelperFactory INSTANCE = new ApHelperFactory();

  @Override
  public Object get()
  {
    return createHelper();
  }

  public ClipboardHelper createHelper()
  {
    return new ClipboardHelper();
  }

  public static Factory<ClipboardHelper> create()
  {
    return INSTANCE;
  }
}
