/*
 * Dagger factory held as one shared instance; each get() builds a separate MessageRelay with its
 * own subjects.
 */
package store.panda.client.presentation.util;

import dagger.internal.Factory;

public final class MessageRelayFactory implements Factory
{
  private static final MessageRelayFactory INSTANCE = new MessageRelayFactory();

  @Override
  public Object get()
  {
    return createRelay();
  }

  public MessageRelay createRelay()
  {
    return new MessageRelay();
  }

  public static Factory<MessageRelay> create()
  {
    return INSTANCE;
  }
}
