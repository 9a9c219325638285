/*
 * A Dagger factory with no dependencies, so one shared INSTANCE is enough, yet its get() still
 * builds a new SslProtocolProvider on every call.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;

public final class DefaultUseCaseFactory implements Factory<SslProtocolProvider> {
  private static final DefaultUseCaseFactory INSTANCE = new DefaultUseCaseFactory();

  @Override
  public SslProtocolProvider get() {
    return new SslProtocolProvider();
  }

  public static Factory<SslProtocolProvider> instance() {
    return INSTANCE;
  }
}
