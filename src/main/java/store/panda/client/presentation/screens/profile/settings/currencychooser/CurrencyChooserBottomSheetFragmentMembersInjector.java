/*
 * Fills the two injected fields of a CurrencyChooserBottomSheetFragment, the presenter and the
 * radio button factory, from Dagger providers. The providers are fixed when the injector is built
 * through the constructor or create. Each injectMembers call asks both providers again, so whether
 * fragments share these objects depends only on the providers.
 */
package store.panda.client.presentation.screens.profile.settings.currencychooser;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.presentation.util.RadioButtonFactory;

public final class CurrencyChooserBottomSheetFragmentMembersInjector implements MembersInjector<CurrencyChooserBottomSheetFragment> {
  private final Provider<CurrencyChooserDismissiblePresenter> presenterProvider;

  /**
   * Supplies the RadioButtonFactory that is stored in the fragment's radioButtonHolderFactory
   * field.
   */
  private final Provider<RadioButtonFactory> viewHelperProvider;

  public CurrencyChooserBottomSheetFragmentMembersInjector(
      Provider<CurrencyChooserDismissiblePresenter> presenterProvider,
      Provider<RadioButtonFactory> viewHelperProvider) {
    // These asserts only run when JVM assertions are enabled, so a null provider can still be
    // stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewHelperProvider != null;
    this.viewHelperProvider = viewHelperProvider;
  }

  public static MembersInjector<CurrencyChooserBottomSheetFragment> create(
      Provider<CurrencyChooserDismissiblePresenter> presenterProvider,
      Provider<RadioButtonFactory> viewHelperProvider) {
    return new CurrencyChooserBottomSheetFragmentMembersInjector(presenterProvider, viewHelperProvider);
  }

  @Override
  public void injectMembers(CurrencyChooserBottomSheetFragment instance) {
    // A null fragment throws NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.radioButtonHolderFactory = viewHelperProvider.get();
  }
}
