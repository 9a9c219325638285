/*
 * Creates a new CategoriesPresenter on each get() call from the repository and two mapper
 * providers. It then runs the members injector on the presenter before returning it. The static
 * create method only wraps the constructor.
 */
package store.panda.client.presentation.screens.categories;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.mapping.CatalogSearchMapper;
import store.panda.client.domain.mapping.CategoriesMapper;
import store.panda.client.domain.usecase.CategoryRepository;

public final class CategoriesPresenterFactory implements Factory<CategoriesPresenter> {
  /**
   * Holds the MembersInjector that is applied after construction.
   */
  private final MembersInjector<CategoriesPresenter> presenterProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<CatalogSearchMapper> catalogSearchMapperProvider;

  private final Provider<CategoriesMapper> categoriesMapperProvider;

  public CategoriesPresenterFactory(
      MembersInjector<CategoriesPresenter> presenterProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<CatalogSearchMapper> catalogSearchMapperProvider,
      Provider<CategoriesMapper> categoriesMapperProvider) {
    // These asserts check only when assertions are enabled; otherwise a null is stored and fails
    // at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    assert catalogSearchMapperProvider != null;
    this.catalogSearchMapperProvider = catalogSearchMapperProvider;
    assert categoriesMapperProvider != null;
    this.categoriesMapperProvider = categoriesMapperProvider;
  }

  @Override
  public CategoriesPresenter get() {
    // Providers are called on each get(), so whether presenters share a repository or mappers
    // depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        presenterProvider,
        new CategoriesPresenter(
            categoryRepositoryProvider.get(),
            catalogSearchMapperProvider.get(),
            categoriesMapperProvider.get()));
  }

  public static Factory<CategoriesPresenter> create(
      MembersInjector<CategoriesPresenter> presenterProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<CatalogSearchMapper> catalogSearchMapperProvider,
      Provider<CategoriesMapper> categoriesMapperProvider) {
    // Arguments pass through in the order the constructor takes them.
    return new CategoriesPresenterFactory(
        presenterProvider, categoryRepositoryProvider, catalogSearchMapperProvider, categoriesMapperProvider);
  }
}
