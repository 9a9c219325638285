/*
 * Supplies PhotoCreator instances to dependency injection. Each get() takes the current Context
 * from the provider and wraps it in a new PhotoCreator, so no instance is cached or shared.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<PhotoCreator> {
    private final Provider<Context> context;

    public ContextFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.context = contextProvider;
    }

    @Override
    public PhotoCreator get() {
        return new PhotoCreator(this.context.get());
    }

    public static Factory<PhotoCreator> create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }
}
