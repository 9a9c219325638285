/*
 * Supplies CountersPresenter instances for injection from one shared factory; every get() returns
 * a new presenter with no view attached yet.
 */
package store.panda.client.presentation.delegates.counters;

import dagger.internal.Factory;

public final class CountersPresenterFactory implements Factory<CountersPresenter> {
  private static final CountersPresenterFactory INSTANCE = new CountersPresenterFactory();

  @Override 
  public CountersPresenter get() {
    return newInstance();
  }

  public CountersPresenter newInstance() {
    return new CountersPresenter();
  }

  public static Factory<CountersPresenter> create() {
    return INSTANCE;
  }
}
