package store.panda.client.presentation.util;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SubscriptionUtils {

  public static void unsubscribe(Subscription subscription) {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  /**
   * An empty composite is left untouched and can still take subscriptions; once unsubscribed,
   * anything added later is unsubscribed at once.
   */
  public static void unsubscribe(CompositeSubscription subscriber) {
    if (subscriber != null && subscriber.hasSubscriptions() && !subscriber.isUnsubscribed()) {
      subscriber.unsubscribe();
      subscriber.clear();
    }
  }

  public static boolean isClosed(Subscription subscription) {
    // null counts as closed.
    return subscription == null || subscription.isUnsubscribed();
  }
}
