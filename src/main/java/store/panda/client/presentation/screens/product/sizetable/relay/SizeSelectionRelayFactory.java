/*
 * Supplies size selection relays: get and create return a new relay on every call, and instance
 * hands back a single shared factory object.
 */
package store.panda.client.presentation.screens.product.sizetable.relay;

import dagger.internal.Factory;

public final class SizeSelectionRelayFactory implements Factory {

  @Override
  public Object get() {
    return create();
  }
  private static final SizeSelectionRelayFactory INSTANCE = new SizeSelectionRelayFactory();

  public SizeSelectionRelay create() {
    return new SizeSelectionRelay();
  }

  public static Factory<SizeSelectionRelay> instance() {
    return INSTANCE;
  }
}
