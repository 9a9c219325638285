package store.panda.client.presentation.delegates.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.domain.mapping.InsertionJsonMapper;
import store.panda.client.domain.usecase.AppInfo;
import store.panda.client.domain.usecase.ProfileUseCase;
import store.panda.client.domain.usecase.SplitInteractor;

/**
 * Builds a PushNotifications from eight providers. Each get() asks every provider again, and this
 * class keeps no instance of its own.
 */
public final class NotificationDelegateFactory implements Factory<PushNotifications> {
  private final Provider<DeviceInfo> resourceManager;

  private final Provider<Context> context;

  private final Provider<SplitInteractor> configManager;

  private final Provider<AppInfo> sessionManager;

  private final Provider<ProfileUseCase> cartManager;

  private final Provider<AchievementsHandler> redirectMapper;

  private final Provider<PreloadServiceDispatcher> preferences;

  private final Provider<InsertionJsonMapper> userInteractor;

  public NotificationDelegateFactory(
      Provider<DeviceInfo> resourceManager,
      Provider<Context> context,
      Provider<SplitInteractor> configManager,
      Provider<AppInfo> sessionManager,
      Provider<ProfileUseCase> cartManager,
      Provider<AchievementsHandler> redirectMapper,
      Provider<PreloadServiceDispatcher> preferences,
      Provider<InsertionJsonMapper> userInteractor) {
    // These checks are Java asserts, so they run only when assertions are enabled. Otherwise a
    // null provider surfaces as a NullPointerException in get().
    assert resourceManager != null;
    this.resourceManager = resourceManager;
    assert context != null;
    this.context = context;
    assert configManager != null;
    this.configManager = configManager;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert cartManager != null;
    this.cartManager = cartManager;
    assert redirectMapper != null;
    this.redirectMapper = redirectMapper;
    assert preferences != null;
    this.preferences = preferences;
    assert userInteractor != null;
    this.userInteractor = userInteractor;
  }

  @Override
  public PushNotifications get() {
    return createDelegate();
  }

  public PushNotifications createDelegate() {
    // Arguments are passed by position, so this order has to follow the PushNotifications
    // constructor. The field names do not describe the types they hold.
    return new PushNotifications(
        resourceManager.get(),
        context.get(),
        configManager.get(),
        sessionManager.get(),
        cartManager.get(),
        redirectMapper.get(),
        preferences.get(),
        userInteractor.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static Factory<PushNotifications> create(
      Provider<DeviceInfo> resourceManager,
      Provider<Context> context,
      Provider<SplitInteractor> configManager,
      Provider<AppInfo> sessionManager,
      Provider<ProfileUseCase> cartManager,
      Provider<AchievementsHandler> redirectMapper,
      Provider<PreloadServiceDispatcher> preferences,
      Provider<InsertionJsonMapper> userInteractor) {
    return new NotificationDelegateFactory(
        resourceManager,
        context,
        configManager,
        sessionManager,
        cartManager,
        redirectMapper,
        preferences,
        userInteractor);
  }
}
