/*
 * Supplies RemoteService to Dagger: create returns one shared factory, and each get call builds a
 * new RemoteService.
 */
package store.panda.client.data.remote;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<RemoteService> {
  private static final ServiceFactory INSTANCE = new ServiceFactory();

  @Override
  public RemoteService get() {
    return createService();
  }

  public RemoteService createService() {
    return new RemoteService();
  }

  public static Factory<RemoteService> create() {
    return INSTANCE;
  }
}
