/*
 * Stateless Dagger factory kept as one shared instance; each get() still returns a new
 * DurationFormatter.
 */
package store.panda.client.presentation.util;

import dagger.internal.Factory;

public final class DurationFormatterFactory implements Factory<DurationFormatter> {
  private static final DurationFormatterFactory instance = new DurationFormatterFactory();

  @Override
  public DurationFormatter get() {
    return new DurationFormatter();
  }

  public static Factory<DurationFormatter> create() {
    return instance;
  }
}
