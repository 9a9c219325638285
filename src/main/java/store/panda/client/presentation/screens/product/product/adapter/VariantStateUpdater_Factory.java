/*
 * Dagger factory for VariantStateUpdater. create always returns one shared factory, and each get
 * builds a new updater.
 */
package store.panda.client.presentation.screens.product.product.adapter;

import dagger.internal.Factory;

public final class VariantStateUpdater_Factory implements Factory<VariantStateUpdater> {
    private static final VariantStateUpdater_Factory INSTANCE = new VariantStateUpdater_Factory();

    public VariantStateUpdater_Factory() {
    }

    @Override
    public VariantStateUpdater get() {
        // A new updater on each call.
        return new VariantStateUpdater();
    }

    public static Factory<VariantStateUpdater> create() {
        return INSTANCE;
    }
}
