package store.panda.client.presentation.screens.orders.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderSuccessPresenter_Factory implements Factory<OrderSuccessPresenter> {
  private final MembersInjector<OrderSuccessPresenter> membersInjector;

  public OrderSuccessPresenter_Factory(MembersInjector<OrderSuccessPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OrderSuccessPresenter get() {
    // Builds a presenter with the no-argument constructor, then lets membersInjector fill its
    // fields. Every get() returns a new instance.
    return MembersInjectors.injectMembers(membersInjector, new OrderSuccessPresenter());
  }

  public static Factory<OrderSuccessPresenter> create(
      MembersInjector<OrderSuccessPresenter> membersInjector) {
    return new OrderSuccessPresenter_Factory(membersInjector);
  }
}
