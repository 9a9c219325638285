/*
 * Creates a new AddressSuggestionsAdapter on each get(). The adapter is built with the Context
 * from the context provider and then passed through the members injector.
 */
package store.panda.client.presentation.screens.addresses.addressedit;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AddressSuggestionsAdapterFactory implements Factory<AddressSuggestionsAdapter> {
  /**
   * Holds the members injector that runs on each new adapter after its constructor and before it
   * is returned.
   */
  private final MembersInjector<AddressSuggestionsAdapter> adapterProvider;

  private final Provider<Context> contextProvider;

  public AddressSuggestionsAdapterFactory(
      MembersInjector<AddressSuggestionsAdapter> adapterProvider, Provider<Context> contextProvider) {
    // These asserts check for null only when assertions are enabled.
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddressSuggestionsAdapter get() {
    return createAdapter();
  }

  public AddressSuggestionsAdapter createAdapter() {
    // Nothing is cached, so each of the activity's five adapter fields receives a distinct adapter
    // when it is injected through this factory.
    return MembersInjectors.injectMembers(adapterProvider, new AddressSuggestionsAdapter(contextProvider.get()));
  }

  public static Factory<AddressSuggestionsAdapter> create(
      MembersInjector<AddressSuggestionsAdapter> adapterProvider, Provider<Context> contextProvider) {
    return new AddressSuggestionsAdapterFactory(adapterProvider, contextProvider);
  }
}
