/*
 * Fills the fragment's presenter field with a value from the provider each time injectMembers
 * runs; create() wraps the constructor.
 */
package store.panda.client.presentation.screens.categories;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoriesWithSuggestionsAndBrandsFragment_MembersInjector
    implements MembersInjector<CategoriesWithSuggestionsAndBrandsFragment> {
  private final Provider<CategoriesPresenter> presenterProvider;

  public CategoriesWithSuggestionsAndBrandsFragment_MembersInjector(
      Provider<CategoriesPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoriesWithSuggestionsAndBrandsFragment> create(
      Provider<CategoriesPresenter> presenterProvider) {
    return new CategoriesWithSuggestionsAndBrandsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CategoriesWithSuggestionsAndBrandsFragment instance) {
    // A null fragment is rejected up front with a NullPointerException carrying a clear message,
    // rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
