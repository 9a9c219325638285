/*
 * Dagger factory with no state, so create() always returns one shared instance. Each get() still
 * builds a new AchievementsHandler.
 */
package store.panda.client.presentation.delegates.notification;

import dagger.internal.Factory;

public final class AchievementsHandlerFactory implements Factory {
  private static final AchievementsHandlerFactory INSTANCE = new AchievementsHandlerFactory();

  @Override
  public Object get() {
    return newInstance();
  }

  public AchievementsHandler newInstance() {
    return new AchievementsHandler();
  }

  public static Factory<AchievementsHandler> create() {
    return INSTANCE;
  }
}
