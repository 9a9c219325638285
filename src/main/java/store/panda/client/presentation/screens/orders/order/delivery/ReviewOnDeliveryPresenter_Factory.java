/*
 * Builds a ReviewOnDeliveryPresenter for the injection graph. Each get() creates a new presenter
 * around the MessageRelay fetched from its provider, then runs member injection on it before
 * returning it. create is a static shortcut to the constructor.
 */
package store.panda.client.presentation.screens.orders.order.delivery;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.presentation.util.MessageRelay;

public final class ReviewOnDeliveryPresenter_Factory implements Factory<ReviewOnDeliveryPresenter> {
  private final MembersInjector<ReviewOnDeliveryPresenter> membersInjector;
  private final Provider<MessageRelay> messageRelayProvider;

  public ReviewOnDeliveryPresenter_Factory(
      MembersInjector<ReviewOnDeliveryPresenter> membersInjector,
      Provider<MessageRelay> messageRelayProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert messageRelayProvider != null;
    this.messageRelayProvider = messageRelayProvider;
  }

  @Override
  public ReviewOnDeliveryPresenter get() {
    // The relay is requested on every call, so whether presenters share one relay depends on the
    // provider's scope.
    return MembersInjectors.injectMembers(membersInjector, new ReviewOnDeliveryPresenter(messageRelayProvider.get()));
  }

  public static Factory<ReviewOnDeliveryPresenter> create(
      MembersInjector<ReviewOnDeliveryPresenter> membersInjector,
      Provider<MessageRelay> messageRelayProvider) {
    return new ReviewOnDeliveryPresenter_Factory(membersInjector, messageRelayProvider);
  }
}
