/*
 * Keeps one stateless factory in INSTANCE, which every create call returns, and its get builds a
 * new HelpRouter each time.
 */
package store.panda.client.presentation.screens.help.help.main;

import dagger.internal.Factory;

public final class HelpRouter_Factory implements Factory<HelpRouter> {
  private static final HelpRouter_Factory INSTANCE = new HelpRouter_Factory();

  @Override
  public HelpRouter get() {
    return new HelpRouter();
  }

  public static Factory<HelpRouter> create() {
    return INSTANCE;
  }
}
