package store.panda.client.presentation.screens.product.product.adapter;

import dagger.internal.Factory;

/**
 * Provides a new VariantStateUpdater on each get(). create() always returns the one shared factory
 * instance.
 */
public final class ProductVariantViewHolderFactory2 implements Factory<VariantStateUpdater> {
    private static final ProductVariantViewHolderFactory2 INSTANCE = new ProductVariantViewHolderFactory2();

    public ProductVariantViewHolderFactory2() {
    }

    @Override
    public VariantStateUpdater get() {
        return new VariantStateUpdater();
    }

    public static Factory<VariantStateUpdater> create() {
        return INSTANCE;
    }
}
