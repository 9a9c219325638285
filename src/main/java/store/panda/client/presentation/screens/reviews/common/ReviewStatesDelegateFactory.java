/*
 * Supplies ReviewStatesDelegate objects to Dagger: create always returns one shared factory, and
 * each get call builds a new delegate.
 */
package store.panda.client.presentation.screens.reviews.common;

import dagger.internal.Factory;

public final class ReviewStatesDelegateFactory implements Factory<ReviewStatesDelegate> {
  private static final ReviewStatesDelegateFactory INSTANCE = new ReviewStatesDelegateFactory();

  @Override
  public ReviewStatesDelegate get() {
    return new ReviewStatesDelegate();
  }

  public static Factory<ReviewStatesDelegate> create() {
    return INSTANCE;
  }
}
