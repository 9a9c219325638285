/*
 * Fills an AddressEditActivity's injected fields: the five suggestion-adapter fields each come
 * from a separate get() on one adapter provider, and the presenter field comes from the presenter
 * provider. A null activity fails at once with NullPointerException, before any provider is
 * called.
 */
package store.panda.client.presentation.screens.addresses.addressedit;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddressEditActivityMembersInjector implements MembersInjector<AddressEditActivity> {
  private final Provider<AddressSuggestionsAdapter> adapterProvider;

  private final Provider<AddressEditPresenter> presenterProvider;

  public AddressEditActivityMembersInjector(
      Provider<AddressSuggestionsAdapter> adapterProvider,
      Provider<AddressEditPresenter> presenterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressEditActivity> create(
      Provider<AddressSuggestionsAdapter> adapterProvider,
      Provider<AddressEditPresenter> presenterProvider) {
    return new AddressEditActivityMembersInjector(adapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddressEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is one get() per field, so a provider that builds a new adapter on every call gives
    // each field its own adapter rather than a shared one.
    instance.countrySuggestionsAdapter = adapterProvider.get();
    instance.regionSuggestionsAdapter = adapterProvider.get();
    instance.citySuggestionsAdapter = adapterProvider.get();
    instance.streetSuggestionsAdapter = adapterProvider.get();
    instance.indexSuggestionsAdapter = adapterProvider.get();
    instance.addressEditPresenter = presenterProvider.get();
  }
}
