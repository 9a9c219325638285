/*
 * Builds a new LockedDiscussionPresenter on each get call. It takes an OrderDetailsEvents from its
 * provider, passes it to the constructor, and runs the members injector on the new presenter
 * before returning it.
 */
package store.panda.client.presentation.screens.orders.details.lockeddiscussion;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.presentation.screens.orders.details.OrderDetailsEvents;

public final class LockedDiscussionPresenter_Factory implements Factory<LockedDiscussionPresenter> {
  private final MembersInjector<LockedDiscussionPresenter> membersInjector;

  private final Provider<OrderDetailsEvents> orderDetailsEventsProvider;

  public LockedDiscussionPresenter_Factory(
      MembersInjector<LockedDiscussionPresenter> membersInjector,
      Provider<OrderDetailsEvents> orderDetailsEventsProvider) {
    // Null inputs are checked only by assertions, which run only when the JVM has assertions
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDetailsEventsProvider != null;
    this.orderDetailsEventsProvider = orderDetailsEventsProvider;
  }

  @Override
  public LockedDiscussionPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LockedDiscussionPresenter(orderDetailsEventsProvider.get()));
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<LockedDiscussionPresenter> create(
      MembersInjector<LockedDiscussionPresenter> membersInjector,
      Provider<OrderDetailsEvents> orderDetailsEventsProvider) {
    return new LockedDiscussionPresenter_Factory(membersInjector, orderDetailsEventsProvider);
  }
}
