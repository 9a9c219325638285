package store.panda.client.presentation.util;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory kept as one shared instance; each get() returns a fresh EventSubject
 * with its own subjects.
 */
public final class EventSubjectFactory implements Factory<EventSubject> {
  private static final EventSubjectFactory instance = new EventSubjectFactory();

  @Override
  public EventSubject get() {
    return new EventSubject();
  }

  public static Factory<EventSubject> create() {
    return instance;
  }
}
