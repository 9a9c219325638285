/*
 * Dagger factory that holds four providers, one per constructor argument. newInstance asks every
 * provider for a value on each call and passes the values in this order: Context,
 * DiscountUIManager, DiscountInteractor, PushNotifications. get() returns the same result typed as
 * Object, because the class implements the raw Factory type.
 */
package store.panda.client.presentation.delegates.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import store.panda.client.domain.usecase.DiscountInteractor;

/**
 * Builds a new PreloadDataManager on every get(). discountUIManagerProvider supplies its
 * DiscountUIManager argument.
 */
public final class PushNotificationHandlerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<DiscountUIManager> discountUIManagerProvider;

  private final Provider<DiscountInteractor> discountInteractorProvider;

  private final Provider<PushNotifications> pushNotificationsProvider;

  @Override
  public Object get() {
    return newInstance();
  }

  public PushNotificationHandlerFactory(
      Provider<Context> contextProvider,
      Provider<DiscountUIManager> discountUIManagerProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<PushNotifications> pushNotificationsProvider) {
    // Each provider is checked for null only when assertions are enabled. The assignments happen
    // either way.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert discountUIManagerProvider != null;
    this.discountUIManagerProvider = discountUIManagerProvider;
    assert discountInteractorProvider != null;
    this.discountInteractorProvider = discountInteractorProvider;
    assert pushNotificationsProvider != null;
    this.pushNotificationsProvider = pushNotificationsProvider;
  }

  public PreloadDataManager newInstance() {
    return new PreloadDataManager(contextProvider.get(), discountUIManagerProvider.get(), discountInteractorProvider.get(), pushNotificationsProvider.get());
  }

  /**
   * Returns a new factory over the four providers, typed as Factory<PreloadDataManager>.
   */
  public static Factory<PreloadDataManager> create(
      Provider<Context> contextProvider,
      Provider<DiscountUIManager> discountUIManagerProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<PushNotifications> pushNotificationsProvider) {
    return new PushNotificationHandlerFactory(contextProvider, discountUIManagerProvider, discountInteractorProvider, pushNotificationsProvider);
  }
}
