/*
 * Fills CatalogFragment's injected fields from three providers. The presenter and products adapter
 * are set through the base fragment's injector helpers, and the tags adapter is assigned directly.
 * The constructor's non-null checks run only when Java assertions are enabled. A null instance is
 * rejected with a NullPointerException before any field is set.
 */
package store.panda.client.presentation.screens.catalog;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.screens.products.adapter.ProductsAdapter;
import store.panda.client.presentation.screens.products.base.BaseProductsFragment_MembersInjector;

public final class CatalogFragment_MembersInjector implements MembersInjector<CatalogFragment> {
    private final Provider<CatalogPresenter> presenterProvider;
    private final Provider<ProductsAdapter> adapterProvider;
    private final Provider<TagsAdapter> tagsAdapterProvider;

    public CatalogFragment_MembersInjector(
            Provider<CatalogPresenter> presenterProvider,
            Provider<ProductsAdapter> adapterProvider,
            Provider<TagsAdapter> tagsAdapterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert tagsAdapterProvider != null;
        this.tagsAdapterProvider = tagsAdapterProvider;
    }

    /**
     * Factory that only forwards the three providers to the constructor.
     */
    public static MembersInjector<CatalogFragment> create(
            Provider<CatalogPresenter> presenterProvider,
            Provider<ProductsAdapter> adapterProvider,
            Provider<TagsAdapter> tagsAdapterProvider ) {
        return new CatalogFragment_MembersInjector(
                presenterProvider, adapterProvider, tagsAdapterProvider);
    }

    @Override
    public void injectMembers(CatalogFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Base-class fields are filled first, then the field declared on CatalogFragment itself.
        BaseProductsFragment_MembersInjector.injectPresenter(instance, presenterProvider);
        BaseProductsFragment_MembersInjector.injectAdapter(instance, adapterProvider);

        instance.tagsAdapter = tagsAdapterProvider.get();
    }
}
