/*
 * Builds a new ConfirmDiscussionPresenter on each get call. It takes an OrderDetailsEvents from
 * its provider, passes it to the constructor, and runs the members injector on the new presenter
 * before returning it.
 */
package store.panda.client.presentation.screens.orders.details.confirm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.presentation.screens.orders.details.OrderDetailsEvents;

public final class ConfirmDiscussionPresenter_Factory implements Factory<ConfirmDiscussionPresenter> {
  private final MembersInjector<ConfirmDiscussionPresenter> membersInjector;

  private final Provider<OrderDetailsEvents> orderDetailsEventsProvider;

  public ConfirmDiscussionPresenter_Factory(
      MembersInjector<ConfirmDiscussionPresenter> membersInjector,
      Provider<OrderDetailsEvents> orderDetailsEventsProvider) {
    // Null inputs are checked only by assertions, which run only when the JVM has assertions
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDetailsEventsProvider != null;
    this.orderDetailsEventsProvider = orderDetailsEventsProvider;
  }

  @Override
  public ConfirmDiscussionPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ConfirmDiscussionPresenter(orderDetailsEventsProvider.get()));
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<ConfirmDiscussionPresenter> create(
      MembersInjector<ConfirmDiscussionPresenter> membersInjector,
      Provider<OrderDetailsEvents> orderDetailsEventsProvider) {
    return new ConfirmDiscussionPresenter_Factory(membersInjector, orderDetailsEventsProvider);
  }
}
