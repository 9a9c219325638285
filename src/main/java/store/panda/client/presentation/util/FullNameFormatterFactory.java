/*
 * Dagger factory that builds a new FullNameFormatter on each call, taking the Context from the
 * injected provider each time.
 */
package store.panda.client.presentation.util;

import android.content.Context;

public final class FullNameFormatterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public Object get() {
        return provideFullNameFormatter();
    }

    public FullNameFormatterFactory(javax.inject.Provider<Context> contextProvider) {
        // The assert runs only when JVM assertions are enabled; without them, a null provider
        // fails at the first provide call instead.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public FullNameFormatter provideFullNameFormatter() {
        return new FullNameFormatter(contextProvider.get());
    }

    public static dagger.internal.Factory<FullNameFormatter> create(javax.inject.Provider<Context> contextProvider) {
        return new FullNameFormatterFactory(contextProvider);
    }
}
