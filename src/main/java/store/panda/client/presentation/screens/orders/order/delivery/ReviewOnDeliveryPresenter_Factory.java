package store.panda.client.presentation.screens.orders.order.delivery;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.presentation.util.MessageRelay;

/**
 * Builds ReviewOnDeliveryPresenter with a MessageRelay from its provider, then runs member
 * injection on the result.
 */
public final class ReviewOnDeliveryPresenter_Factory implements Factory<ReviewOnDeliveryPresenter> {
  private final MembersInjector<ReviewOnDeliveryPresenter> membersInjector;
  private final Provider<MessageRelay> analyticsProvider;

  public ReviewOnDeliveryPresenter_Factory(
      MembersInjector<ReviewOnDeliveryPresenter> membersInjector,
      Provider<MessageRelay> analyticsProvider) {
    // assert checks only when assertions are enabled. Otherwise a null here fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ReviewOnDeliveryPresenter get() {
    // Every get builds a new presenter and pulls the relay from the provider at that time.
    return MembersInjectors.injectMembers(membersInjector, new ReviewOnDeliveryPresenter(analyticsProvider.get()));
  }

  public static Factory<ReviewOnDeliveryPresenter> create(
      MembersInjector<ReviewOnDeliveryPresenter> membersInjector,
      Provider<MessageRelay> analyticsProvider) {
    return new ReviewOnDeliveryPresenter_Factory(membersInjector, analyticsProvider);
  }
}
