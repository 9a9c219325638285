/*
 * Each get() call also asks both providers again, so it passes fresh services unless those
 * providers are scoped. No instance is cached.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.AuthService;

/**
 * Makes a fresh AppReviewActionPresenter on each get(). It is constructed with an AccountService,
 * then an AuthService, and then field-injected through membersInjector.
 */
public final class AppReviewActionPresenterFactory implements Factory<AppReviewActionPresenter> {

    /**
     * Applied after construction to set any injected fields the constructor does not take.
     */
    private final MembersInjector<AppReviewActionPresenter> membersInjector;
    private final Provider<AccountService> accountServiceProvider;
    private final Provider<AuthService> authServiceProvider;

    public AppReviewActionPresenterFactory(MembersInjector<AppReviewActionPresenter> membersInjector, Provider<AccountService> accountServiceProvider, Provider<AuthService> authServiceProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert authServiceProvider != null;
        this.authServiceProvider = authServiceProvider;
    }

    @Override
    public AppReviewActionPresenter get() {
        // The argument order follows the presenter constructor; swapping the providers would not
        // compile, since their types differ.
        return MembersInjectors.injectMembers(membersInjector, new AppReviewActionPresenter(accountServiceProvider.get(), authServiceProvider.get()));
    }

    /**
     * Static entry point for wiring code; same as calling the constructor.
     */
    public static Factory<AppReviewActionPresenter> create(MembersInjector<AppReviewActionPresenter> membersInjector, Provider<AccountService> accountServiceProvider, Provider<AuthService> authServiceProvider) {
        return new AppReviewActionPresenterFactory(membersInjector, accountServiceProvider, authServiceProvider);
    }
}
