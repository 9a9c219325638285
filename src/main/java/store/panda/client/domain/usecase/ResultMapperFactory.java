package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.presentation.util.TimeSyncPresenter;

/**
 * Builds a new SplitRequestPolicy on every get() from the TimeSyncPresenter provider.
 */
public final class ResultMapperFactory implements Factory<SplitRequestPolicy> {
    private final Provider<TimeSyncPresenter> schedulerProvider;

    public ResultMapperFactory(Provider<TimeSyncPresenter> schedulerProvider) {
        // Checked only when assertions are enabled.
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public SplitRequestPolicy get() {
        return new SplitRequestPolicy(schedulerProvider.get());
    }

    public static Factory<SplitRequestPolicy> create(Provider<TimeSyncPresenter> schedulerProvider) {
        return new ResultMapperFactory(schedulerProvider);
    }
}
