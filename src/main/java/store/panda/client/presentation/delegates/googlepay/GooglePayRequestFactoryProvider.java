/*
 * Dagger factory that creates a new GooglePayRequestFactory on every get call, using whatever
 * Context the injected provider returns at that moment.
 */
package store.panda.client.presentation.delegates.googlepay;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GooglePayRequestFactoryProvider implements Factory<GooglePayRequestFactory> {
    private final Provider<Context> contextProvider;

    public GooglePayRequestFactoryProvider(Provider<Context> contextProvider) {
        // This check runs only when JVM assertions are enabled; otherwise a null provider surfaces
        // as a NullPointerException on the first get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public GooglePayRequestFactory get() {
        return new GooglePayRequestFactory(contextProvider.get());
    }

    public static Factory<GooglePayRequestFactory> create(Provider<Context> contextProvider) {
        return new GooglePayRequestFactoryProvider(contextProvider);
    }
}
