/*
 * create hands out one shared factory, while get still constructs a new CrashlyticsTracker on
 * every call.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;

public final class SingletonUseCaseFactory implements Factory<CrashlyticsTracker> {
  private static final SingletonUseCaseFactory INSTANCE = new SingletonUseCaseFactory();

  @Override
  public CrashlyticsTracker get() {
    return new CrashlyticsTracker();
  }

  public static Factory<CrashlyticsTracker> create() {
    return INSTANCE;
  }
}
