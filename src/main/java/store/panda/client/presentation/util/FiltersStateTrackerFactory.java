/*
 * Dagger factory held as one shared instance. Each get() returns a new FiltersStateTracker, so
 * every caller gets its own state map and subject.
 */
package store.panda.client.presentation.util;

import dagger.internal.Factory;

public final class FiltersStateTrackerFactory implements Factory
{
  private static final FiltersStateTrackerFactory INSTANCE = new FiltersStateTrackerFactory();

  @Override
  public Object get()
  {
    return createTracker();
  }

  public FiltersStateTracker createTracker()
  {
    return new FiltersStateTracker();
  }

  public static Factory<FiltersStateTracker> create()
  {
    return INSTANCE;
  }
}
