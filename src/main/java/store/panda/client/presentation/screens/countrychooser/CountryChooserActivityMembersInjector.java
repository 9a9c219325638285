/*
 * Fills the presenter, radio button factory and legal text formatter fields of a
 * CountryChooserActivity from three Dagger providers. The providers are fixed when the injector is
 * built, and create is a static shorthand for the constructor. Each injectMembers call asks every
 * provider again, so whether two activities share an instance depends on how each provider is
 * scoped. The activity has to be injected before it uses these fields, because they stay null
 * until this runs.
 */
package store.panda.client.presentation.screens.countrychooser;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.LegalTextFormatter;
import store.panda.client.presentation.util.RadioButtonFactory;

public final class CountryChooserActivityMembersInjector
    implements MembersInjector<CountryChooserActivity> {
  private final Provider<CountryChooserPresenter> presenterProvider;
  private final Provider<RadioButtonFactory> radioButtonHolderFactoryProvider;
  private final Provider<LegalTextFormatter> legalInfoFormatterProvider;

  public CountryChooserActivityMembersInjector(
      Provider<CountryChooserPresenter> presenterProvider,
      Provider<RadioButtonFactory> radioButtonHolderFactoryProvider,
      Provider<LegalTextFormatter> legalInfoFormatterProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled in the
    // runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert radioButtonHolderFactoryProvider != null;
    this.radioButtonHolderFactoryProvider = radioButtonHolderFactoryProvider;
    assert legalInfoFormatterProvider != null;
    this.legalInfoFormatterProvider = legalInfoFormatterProvider;
  }

  public static MembersInjector<CountryChooserActivity> create(
      Provider<CountryChooserPresenter> presenterProvider,
      Provider<RadioButtonFactory> radioButtonHolderFactoryProvider,
      Provider<LegalTextFormatter> legalInfoFormatterProvider) {
    return new CountryChooserActivityMembersInjector(
        presenterProvider, radioButtonHolderFactoryProvider, legalInfoFormatterProvider);
  }

  @Override
  public void injectMembers(CountryChooserActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are called in field order; if one of them throws, the fields after it are not
    // set.
    instance.presenter = presenterProvider.get();
    instance.radioButtonHolderFactory = radioButtonHolderFactoryProvider.get();
    instance.legalInfoFormatter = legalInfoFormatterProvider.get();
  }
}
