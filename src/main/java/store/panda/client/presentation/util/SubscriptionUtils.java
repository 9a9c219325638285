/*
 * Null-tolerant helpers for RxJava subscriptions. The single-subscription helpers skip null or
 * already-unsubscribed values, and isClosed and its aliases count null as closed. The two
 * composite helpers differ in what they leave behind. unsubscribe(CompositeSubscription) leaves
 * the composite permanently unsubscribed. unsubscribeAndRelease uses clear(), which keeps the
 * composite reusable.
 */
package store.panda.client.presentation.util;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SubscriptionUtils {

  public static void unsubscribe(Subscription subscription) {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  public static void unsubscribe(CompositeSubscription subscriber) {
    // Composites with no members are skipped; once unsubscribed, any subscription added later is
    // unsubscribed at once, so the composite cannot be reused.
    if (subscriber != null && subscriber.hasSubscriptions() && !subscriber.isUnsubscribed()) {
      subscriber.unsubscribe();
      subscriber.clear();
    }
  }

  public static boolean isClosed(Subscription subscription) {
    return subscription == null || subscription.isUnsubscribed();
  }

  /** Null-safe unsubscribe of one subscription. */
  public static void unsubscribeSafely(Subscription subscription) {
    unsubscribe(subscription);
  }

  /**
   * Unsubscribes and drops every subscription held; the composite stays usable, so a presenter
   * can subscribe again after re-attaching.
   */
  public static void unsubscribeAndRelease(CompositeSubscription subscriptions) {
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  /**
   * Alias of isClosed; null counts as finished.
   */
  public static boolean isFinished(Subscription subscription) {
    return isClosed(subscription);
  }

  /**
   * Alias of isClosed; null counts as closed.
   */
  public static boolean isSubscriptionClosed(Subscription subscription) {
    return isClosed(subscription);
  }
}
