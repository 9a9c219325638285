/*
 * Dagger factory held as one shared instance; each get() call returns a new ReviewDialogs through
 * createMessage.
 */
package store.panda.client.presentation.util;

import dagger.internal.Factory;

public final class MessageFactory implements Factory
{
  private static final MessageFactory INSTANCE = new MessageFactory();

  @Override
  public Object get()
  {
    return createMessage();
  }

  public ReviewDialogs createMessage()
  {
    return new ReviewDialogs();
  }

  public static Factory<ReviewDialogs> create()
  {
    return INSTANCE;
  }
}
