/*
 * Supplies CreditCardsAdapter instances for Dagger. Each get call builds a new adapter with its
 * no-argument constructor, runs the stored members injector on it, and then returns it.
 */
package store.panda.client.presentation.screens.creditcards;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CreditCardsAdapter_Factory implements Factory<CreditCardsAdapter> {
  private final MembersInjector<CreditCardsAdapter> creditCardsAdapterMembersInjector;

  public CreditCardsAdapter_Factory(MembersInjector<CreditCardsAdapter> creditCardsAdapterMembersInjector) {
    // The null check is an assert, so it runs only when the JVM has assertions enabled. Otherwise
    // a null injector is stored without complaint.
    assert creditCardsAdapterMembersInjector != null;
    this.creditCardsAdapterMembersInjector = creditCardsAdapterMembersInjector;
  }

  @Override
  public CreditCardsAdapter get() {
    return MembersInjectors.injectMembers(
        creditCardsAdapterMembersInjector, new CreditCardsAdapter());
  }

  /**
   * This static entry point does the same as the constructor and takes the same argument.
   */
  public static Factory<CreditCardsAdapter> create(
          MembersInjector<CreditCardsAdapter> creditCardsAdapterMembersInjector) {
    return new CreditCardsAdapter_Factory(creditCardsAdapterMembersInjector);
  }
}
