package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.AuthService;

/**
 * Makes a fresh AppReviewActionPresenter on each get(). It is constructed with an AccountService,
 * then an AuthService, and then field-injected through presenterProvider.
 */
public final class AppReviewActionPresenterFactory implements Factory<AppReviewActionPresenter> {

    private final MembersInjector<AppReviewActionPresenter> presenterProvider;
    private final Provider<AccountService> rewardedActionInteractorProvider;
    private final Provider<AuthService> bonusRepositoryProvider;

    /**
     * The asserts apply only with Java assertions enabled. Without them, a null provider surfaces
     * as a NullPointerException inside get().
     */
    public AppReviewActionPresenterFactory(MembersInjector<AppReviewActionPresenter> presenterProvider, Provider<AccountService> rewardedActionInteractorProvider, Provider<AuthService> bonusRepositoryProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert rewardedActionInteractorProvider != null;
        this.rewardedActionInteractorProvider = rewardedActionInteractorProvider;
        assert bonusRepositoryProvider != null;
        this.bonusRepositoryProvider = bonusRepositoryProvider;
    }

    @Override
    public AppReviewActionPresenter get() {
        return MembersInjectors.injectMembers(presenterProvider, new AppReviewActionPresenter(rewardedActionInteractorProvider.get(), bonusRepositoryProvider.get()));
    }

    public static Factory<AppReviewActionPresenter> create(MembersInjector<AppReviewActionPresenter> presenterProvider, Provider<AccountService> rewardedActionInteractorProvider, Provider<AuthService> bonusRepositoryProvider) {
        return new AppReviewActionPresenterFactory(presenterProvider, rewardedActionInteractorProvider, bonusRepositoryProvider);
    }
}
