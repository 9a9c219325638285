/*
 * A Dagger Factory that builds a new SplitRequestPolicy from the TimeSyncPresenter provider on
 * each get(). The provider is asserted non-null only when assertions are enabled.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.presentation.util.TimeSyncPresenter;

public final class ResultMapperFactory implements Factory<SplitRequestPolicy> {
    private final Provider<TimeSyncPresenter> timeSyncPresenterProvider;

    public ResultMapperFactory(Provider<TimeSyncPresenter> timeSyncPresenterProvider) {
        assert timeSyncPresenterProvider != null;
        this.timeSyncPresenterProvider = timeSyncPresenterProvider;
    }

    @Override
    public SplitRequestPolicy get() {
        return new SplitRequestPolicy(timeSyncPresenterProvider.get());
    }

    /**
     * A static shortcut for the constructor that returns the Factory interface type.
     */
    public static Factory<SplitRequestPolicy> create(Provider<TimeSyncPresenter> timeSyncPresenterProvider) {
        return new ResultMapperFactory(timeSyncPresenterProvider);
    }
}
