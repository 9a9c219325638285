/*
 * Dagger factory for TimeSyncPresenter. It keeps three providers, and on each get it pulls one
 * AccountService, one SplitInteractor and one LongHolder from them and passes them to a new
 * presenter in that order.
 */
package store.panda.client.presentation.util;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.LongHolder;
import store.panda.client.domain.usecase.SplitInteractor;

public final class TimeSyncPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AccountService> accountServiceProvider;
    /**
     * This provider supplies the SplitInteractor, which goes in as the presenter's second
     * argument.
     */
    private final javax.inject.Provider<SplitInteractor> cartInteractorProvider;
    private final javax.inject.Provider<LongHolder> longHolderProvider;

    @Override
    public Object get() {
        return provideTimeSyncPresenter();
    }

    public TimeSyncPresenterFactory(javax.inject.Provider<AccountService> accountServiceProvider,
            javax.inject.Provider<SplitInteractor> cartInteractorProvider,
            javax.inject.Provider<LongHolder> longHolderProvider) {
        // These null checks run only with assertions enabled; without them, a null provider fails
        // at the first provideTimeSyncPresenter call.
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert cartInteractorProvider != null;
        this.cartInteractorProvider = cartInteractorProvider;
        assert longHolderProvider != null;
        this.longHolderProvider = longHolderProvider;
    }

    /**
     * Nothing is cached here: each call builds a new presenter, and whether its dependencies are
     * shared depends on the providers passed in.
     */
    public TimeSyncPresenter provideTimeSyncPresenter() {
        return new TimeSyncPresenter(
                accountServiceProvider.get(),
                cartInteractorProvider.get(),
                longHolderProvider.get());
    }

    public static dagger.internal.Factory<TimeSyncPresenter> create(
            javax.inject.Provider<AccountService> accountServiceProvider,
            javax.inject.Provider<SplitInteractor> cartInteractorProvider,
            javax.inject.Provider<LongHolder> longHolderProvider) {
        return new TimeSyncPresenterFactory(accountServiceProvider, cartInteractorProvider,
                longHolderProvider);
    }
}
