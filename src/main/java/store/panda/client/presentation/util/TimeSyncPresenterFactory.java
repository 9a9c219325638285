package store.panda.client.presentation.util;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.LongHolder;
import store.panda.client.domain.usecase.SplitInteractor;

/**
 * Every get() builds a new TimeSyncPresenter. Nothing is cached, so each injection site gets its
 * own presenter.
 */
public final class TimeSyncPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AccountService> profileRepositoryProvider;
    private final javax.inject.Provider<SplitInteractor> cartInteractorProvider;
    private final javax.inject.Provider<LongHolder> deliveryInteractorProvider;

    @Override
    public Object get() {
        return provideTimeSyncPresenter();
    }

    public TimeSyncPresenterFactory(javax.inject.Provider<AccountService> profileRepositoryProvider,
            javax.inject.Provider<SplitInteractor> cartInteractorProvider,
            javax.inject.Provider<LongHolder> deliveryInteractorProvider) {
        // These asserts only run when assertions are enabled. Otherwise a null provider is stored
        // and fails later, inside provideTimeSyncPresenter.
        assert profileRepositoryProvider != null;
        this.profileRepositoryProvider = profileRepositoryProvider;
        assert cartInteractorProvider != null;
        this.cartInteractorProvider = cartInteractorProvider;
        assert deliveryInteractorProvider != null;
        this.deliveryInteractorProvider = deliveryInteractorProvider;
    }

    /**
     * Each call asks all three providers again, so the dependencies are only shared if those
     * providers cache them.
     */
    public TimeSyncPresenter provideTimeSyncPresenter() {
        return new TimeSyncPresenter(
                profileRepositoryProvider.get(),
                cartInteractorProvider.get(),
                deliveryInteractorProvider.get());
    }

    public static dagger.internal.Factory<TimeSyncPresenter> create(
            javax.inject.Provider<AccountService> profileRepositoryProvider,
            javax.inject.Provider<SplitInteractor> cartInteractorProvider,
            javax.inject.Provider<LongHolder> deliveryInteractorProvider) {
        return new TimeSyncPresenterFactory(profileRepositoryProvider, cartInteractorProvider,
                deliveryInteractorProvider);
    }
}
