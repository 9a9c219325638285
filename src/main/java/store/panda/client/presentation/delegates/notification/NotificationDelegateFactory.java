/*
 * Supplies PushNotifications instances to Dagger from eight stored providers. The public
 * constructor and the static create method only store those providers, and nothing is resolved
 * until get, which hands off to createDelegate. Each call to createDelegate asks every provider
 * for a value again and builds a new PushNotifications. Whether dependencies are shared between
 * those instances therefore depends only on what each provider returns.
 */
package store.panda.client.presentation.delegates.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.domain.mapping.InsertionJsonMapper;
import store.panda.client.domain.usecase.AppInfo;
import store.panda.client.domain.usecase.ProfileUseCase;
import store.panda.client.domain.usecase.SplitInteractor;

public final class NotificationDelegateFactory implements Factory<PushNotifications> {
  private final Provider<DeviceInfo> deviceInfo;

  private final Provider<Context> context;

  private final Provider<SplitInteractor> splitInteractor;

  private final Provider<AppInfo> appInfo;

  private final Provider<ProfileUseCase> profileUseCase;

  private final Provider<AchievementsHandler> achievementsHandler;

  private final Provider<PreloadServiceDispatcher> preloadServiceDispatcher;

  private final Provider<InsertionJsonMapper> insertionJsonMapper;

  /**
   * The parameter order here and in create matches the argument order used in createDelegate.
   */
  public NotificationDelegateFactory(
      Provider<DeviceInfo> deviceInfo,
      Provider<Context> context,
      Provider<SplitInteractor> splitInteractor,
      Provider<AppInfo> appInfo,
      Provider<ProfileUseCase> profileUseCase,
      Provider<AchievementsHandler> achievementsHandler,
      Provider<PreloadServiceDispatcher> preloadServiceDispatcher,
      Provider<InsertionJsonMapper> insertionJsonMapper) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, in createDelegate, with a NullPointerException.
    assert deviceInfo != null;
    this.deviceInfo = deviceInfo;
    assert context != null;
    this.context = context;
    assert splitInteractor != null;
    this.splitInteractor = splitInteractor;
    assert appInfo != null;
    this.appInfo = appInfo;
    assert profileUseCase != null;
    this.profileUseCase = profileUseCase;
    assert achievementsHandler != null;
    this.achievementsHandler = achievementsHandler;
    assert preloadServiceDispatcher != null;
    this.preloadServiceDispatcher = preloadServiceDispatcher;
    assert insertionJsonMapper != null;
    this.insertionJsonMapper = insertionJsonMapper;
  }

  /**
   * Every call produces a new PushNotifications rather than a cached one, because it goes straight
   * through createDelegate.
   */
  @Override
  public PushNotifications get() {
    return createDelegate();
  }

  public PushNotifications createDelegate() {
    // Arguments are passed by position, so this order has to follow the PushNotifications
    // constructor.
    return new PushNotifications(
        deviceInfo.get(),
        context.get(),
        splitInteractor.get(),
        appInfo.get(),
        profileUseCase.get(),
        achievementsHandler.get(),
        preloadServiceDispatcher.get(),
        insertionJsonMapper.get());
  }

  /**
   * Does the same as calling the constructor, but returns the factory typed as the Factory
   * interface, so callers depend only on get.
   */
  public static Factory<PushNotifications> create(
      Provider<DeviceInfo> deviceInfo,
      Provider<Context> context,
      Provider<SplitInteractor> splitInteractor,
      Provider<AppInfo> appInfo,
      Provider<ProfileUseCase> profileUseCase,
      Provider<AchievementsHandler> achievementsHandler,
      Provider<PreloadServiceDispatcher> preloadServiceDispatcher,
      Provider<InsertionJsonMapper> insertionJsonMapper) {
    return new NotificationDelegateFactory(
        deviceInfo,
        context,
        splitInteractor,
        appInfo,
        profileUseCase,
        achievementsHandler,
        preloadServiceDispatcher,
        insertionJsonMapper);
  }
}
