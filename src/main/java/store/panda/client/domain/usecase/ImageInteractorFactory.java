/*
 * Registers SplitRequestChecker creation with dependency injection. The presenter is looked up
 * from its provider only when get() runs, not when the factory is built.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.presentation.util.TimeSyncPresenter;

/**
 * Builds a SplitRequestChecker from a TimeSyncPresenter, a new one on every get().
 */
public final class ImageInteractorFactory implements Factory<SplitRequestChecker> {
    private final Provider<TimeSyncPresenter> timeSyncPresenter;

    public ImageInteractorFactory(Provider<TimeSyncPresenter> timeSyncPresenterProvider) {
        // Checked only when Java assertions are enabled.
        assert timeSyncPresenterProvider != null;
        this.timeSyncPresenter = timeSyncPresenterProvider;
    }

    @Override
    public SplitRequestChecker get() {
        return new SplitRequestChecker(this.timeSyncPresenter.get());
    }

    /**
     * Static entry point that callers use instead of the constructor; it adds nothing but the
     * call.
     */
    public static Factory<SplitRequestChecker> create(Provider<TimeSyncPresenter> timeSyncPresenterProvider) {
        return new ImageInteractorFactory(timeSyncPresenterProvider);
    }
}
