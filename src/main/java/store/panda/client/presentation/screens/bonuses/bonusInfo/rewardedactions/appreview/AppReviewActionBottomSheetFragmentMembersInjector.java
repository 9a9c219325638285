/*
 * Sets the two Dagger-injected fields of AppReviewActionBottomSheetFragment: its rewarded-action
 * presenter and a ReviewDialogs helper stored as alertDialogFactory. The fragment is made
 * elsewhere; this class only assigns fields, each taken fresh from its provider.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.ReviewDialogs;

public final class AppReviewActionBottomSheetFragmentMembersInjector implements MembersInjector<AppReviewActionBottomSheetFragment> {

    /**
     * Feeds the fragment's rewardedActionPresenter field.
     */
    private final Provider<AppReviewActionPresenter> presenterProvider;

    /**
     * Feeds the fragment's alertDialogFactory field, whose type is ReviewDialogs.
     */
    private final Provider<ReviewDialogs> helperProvider;

    public AppReviewActionBottomSheetFragmentMembersInjector(Provider<AppReviewActionPresenter> presenterProvider, Provider<ReviewDialogs> helperProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    public static MembersInjector<AppReviewActionBottomSheetFragment> create(Provider<AppReviewActionPresenter> presenterProvider, Provider<ReviewDialogs> helperProvider) {
        return new AppReviewActionBottomSheetFragmentMembersInjector(presenterProvider, helperProvider);
    }

    @Override
    public void injectMembers(AppReviewActionBottomSheetFragment instance) {
        // A null fragment fails fast before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Field names differ from provider names; each assignment pairs them by type.
        instance.rewardedActionPresenter = presenterProvider.get();
        instance.alertDialogFactory = helperProvider.get();
    }
}
