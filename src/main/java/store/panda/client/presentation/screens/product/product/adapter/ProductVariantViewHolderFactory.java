/*
 * Dagger factory that hands out one shared factory object and builds a new KeyExtractor on each
 * get.
 */
package store.panda.client.presentation.screens.product.product.adapter;

import dagger.internal.Factory;

public final class ProductVariantViewHolderFactory implements Factory<KeyExtractor> {
    /**
     * create always returns this one instance.
     */
    private static final ProductVariantViewHolderFactory INSTANCE = new ProductVariantViewHolderFactory();

    public ProductVariantViewHolderFactory() {
    }

    @Override
    public KeyExtractor get() {
        return new KeyExtractor();
    }

    public static Factory<KeyExtractor> create() {
        return INSTANCE;
    }
}
