/*
 * Dagger factory that returns whatever ActivityModule.provideClient gives, asking the module again
 * on every get.
 */
package store.panda.client.injection.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<com.g.a.b_2> {
  private final ActivityModule module;

  public ClientFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.g.a.b_2 get() {
    return provideClient();
  }

  public com.g.a.b_2 provideClient() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.g.a.b_2> create(ActivityModule module) {
    return new ClientFactory(module);
  }
}
