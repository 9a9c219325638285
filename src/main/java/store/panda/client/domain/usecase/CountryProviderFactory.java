/*
 * One shared factory instance hands out a new, stateless CountryProvider on every get(), and
 * create() returns that same instance each time.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;

public final class CountryProviderFactory implements Factory<CountryProvider> {
    private static final CountryProviderFactory INSTANCE = new CountryProviderFactory();

    @Override
    public CountryProvider get() {
        return new CountryProvider();
    }

    public static Factory<CountryProvider> create() {
        return INSTANCE;
    }
}
