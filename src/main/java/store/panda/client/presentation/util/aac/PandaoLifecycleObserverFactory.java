/*
 * Dagger factory that builds a new PandaoLifecycleObserver on each get() call. Each observer gets
 * a Context taken from the injected provider at that moment.
 */
package store.panda.client.presentation.util.aac;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PandaoLifecycleObserverFactory implements Factory<PandaoLifecycleObserver> {

    private final Provider<Context> contextProvider;

    public PandaoLifecycleObserverFactory(Provider<Context> contextProvider) {
        // The assert checks only when JVM assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PandaoLifecycleObserver get() {
        return createObserver();
    }

    public PandaoLifecycleObserver createObserver() {
        return new PandaoLifecycleObserver(contextProvider.get());
    }

    /**
     * Static entry point that wraps the provider in a new factory.
     */
    public static Factory<PandaoLifecycleObserver> create(Provider<Context> contextProvider) {
        return new PandaoLifecycleObserverFactory(contextProvider);
    }
}
