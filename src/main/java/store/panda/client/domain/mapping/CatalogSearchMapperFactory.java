/*
 * Builds a CatalogSearchMapper on every get() from a Context fetched from the provider at that
 * moment, then runs member injection on the new instance.
 */
package store.panda.client.domain.mapping;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CatalogSearchMapperFactory implements Factory<CatalogSearchMapper> {
    private final MembersInjector<CatalogSearchMapper> catalogSearchMapperMembersInjector;
    private final Provider<Context> contextProvider;

    public CatalogSearchMapperFactory(MembersInjector<CatalogSearchMapper> catalogSearchMapperMembersInjector,
                                      Provider<Context> contextProvider) {
        // The asserts run only with JVM assertions enabled; otherwise null arguments are stored
        // unchecked.
        assert catalogSearchMapperMembersInjector != null;
        this.catalogSearchMapperMembersInjector = catalogSearchMapperMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public CatalogSearchMapper get() {
        // Constructor arguments are supplied first and injected fields second. injectMembers
        // returns the same instance it was given.
        return MembersInjectors.injectMembers(catalogSearchMapperMembersInjector,
                new CatalogSearchMapper(contextProvider.get()));
    }

    /**
     * Each call gives a new factory bound to these two dependencies.
     */
    public static Factory<CatalogSearchMapper> create(MembersInjector<CatalogSearchMapper> catalogSearchMapperMembersInjector,
                                                      Provider<Context> contextProvider) {
        return new CatalogSearchMapperFactory(catalogSearchMapperMembersInjector, contextProvider);
    }
}
