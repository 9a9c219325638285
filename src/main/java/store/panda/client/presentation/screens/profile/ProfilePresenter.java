/*
 * Drives the profile screen for a ProfileView: it loads the profile cached first and then fetched,
 * keeps live counters, logs out, and routes menu clicks to the view's navigation methods.
 * loadProfile shows the cached user at once, then combines it with a fetched user and achievements
 * and shows the result. It falls back to the cached user when the fetch fails. Counters run from
 * onStart to onStop, merged with an unread support message count. The load, logout and counters
 * subscriptions are each replaced on restart and all dropped in onViewDetached.
 */
package store.panda.client.presentation.screens.profile;

import android.support.v4.util.Pair;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

import store.panda.client.data.model.Achievement;
import store.panda.client.data.model.Counters;
import store.panda.client.data.model.UserProfile;
import store.panda.client.data.model.Achievements;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.CountersManager;
import store.panda.client.domain.usecase.DiscountInteractor;
import store.panda.client.domain.usecase.PointsInteractor;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.domain.usecase.ProfileUseCase;
import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;
import store.panda.client.presentation.screens.chat.chatcounterpresentation.ChatCounterPresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;
import timber.log.Timber;

public class ProfilePresenter extends ChatCounterPresenter<ProfileView> {

    private final ProfileRepository profileUseCase;
    private final AccountService  logoutUseCase;
    private final CountersManager countersManager;
    private final PhoneVerificationListener phoneVerificationListener;
    private final ProfileUseCase promocodeUseCase;
    private final DiscountInteractor discountInteractor;
    private final PointsInteractor pointsInteractor;

    /**
     * At most one of each runs at a time: starting again first unsubscribes the previous one.
     */
    private Subscription loadSubscription;
    private Subscription logoutSubscription;
    private Subscription countersSubscription;

    public ProfilePresenter(WebimChatManager webimChatManager,
                            PhoneVerificationListener phoneVerificationListener,
                            ProfileRepository profileUseCase,
                            AccountService logoutUseCase,
                            ProfileUseCase promocodeUseCase,
                            CountersManager countersManager,
                            DiscountInteractor discountInteractor,
                            PointsInteractor pointsInteractor) {
        super(new ChatProvider(webimChatManager));
        this.phoneVerificationListener = phoneVerificationListener;
        this.profileUseCase = profileUseCase;
        this.logoutUseCase = logoutUseCase;
        this.promocodeUseCase = promocodeUseCase;
        this.countersManager = countersManager;
        this.pointsInteractor = pointsInteractor;
        this.discountInteractor = discountInteractor;
    }

    @Override
    protected void onViewDetached() {
        // Unsubscribing here stops late results from reaching a detached view.
        SubscriptionUtils.unsubscribeSafely(loadSubscription);
        SubscriptionUtils.unsubscribeSafely(logoutSubscription);
        SubscriptionUtils.unsubscribeSafely(countersSubscription);
    }

    public void init() {
    }

    public void loadProfile() {
        checkViewAttached();
        // The loading state shows first and is replaced by content as soon as a cached profile
        // arrives.
        getView().showLoading();
        SubscriptionUtils.unsubscribeSafely(loadSubscription);
        // Pipeline: the cached user is read on io and shown on the main thread. Any error up to
        // there, including one thrown by showCachedProfile, becomes a logged null. Then, on io, it
        // is combined with the fetched user and achievements, and the pair is handled on the main
        // thread.
        loadSubscription = profileUseCase.observeCachedUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showCachedProfile)
                .onErrorReturn(ProfilePresenter::logErrorAndEmpty)
                .observeOn(Schedulers.io())
                .flatMap(this::buildProfileObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<UserProfile, Achievements>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError();
                    }

                    @Override
                    public void onNext(Pair<UserProfile, Achievements> userProfileAchievementsPair) {
                        handleProfileResult(userProfileAchievementsPair);
                    }

                    private void handleProfileResult(Pair<UserProfile, Achievements> userProfileAchievementsPair) {
                        checkViewAttached();
                        UserProfile profile = userProfileAchievementsPair.first;
                        // Example: the fetch fails and no user is cached, so combineProfile gets
                        // two nulls and this shows the error state; with a cached user, that one
                        // is shown instead.
                        if (profile == null) {
                            getView().showError();
                        } else {
                            getView().showContent();
                            getView().showProfile(profile, pointsInteractor.buildPointsText(profile), false);
                        }
                        Achievements achievements = userProfileAchievementsPair.second;
                        // Achievements are null when their request failed, so the menu keeps what
                        // it already had.
                        if (achievements != null) {
                            getView().showPromotedAchievements(achievements.getPromotedAchievements(),
                                    achievements.getAchievements());
                        }
                    }
                });
    }

    private void showCachedProfile(UserProfile profile) {
        checkViewAttached();
        // With no cached user nothing is shown, and the loading state stays until the combined
        // result arrives.
        if (profile != null) {
            getView().showProfile(profile, pointsInteractor.buildPointsText(profile), false);
            getView().showContent();
        }
    }

    /**
     * Turns a cache read error into a null user after logging it, so the fetch step still runs
     * with no cached profile.
     */
    private static UserProfile logErrorAndEmpty(Throwable error) {
        Timber.e(error);
        return null;
    }

    private Observable<Pair<UserProfile, Achievements>> buildProfileObservable(UserProfile cachedUser) {
        // combineLatest emits once every source has emitted. The fallbacks turn failures into
        // nulls, so one failing request does not keep the other result off the screen.
        return Observable.combineLatest(
                Observable.just(cachedUser),
                profileUseCase.fetchUser().onErrorReturn(ProfilePresenter::emptyProfile),
                promocodeUseCase.getProfile().onErrorReturn(ProfilePresenter::emptyPromotedAchievements),
                ProfilePresenter::combineProfile
        );
    }

    /**
     * A failed achievements request becomes null, which handleProfileResult skips.
     */
    private static Achievements emptyPromotedAchievements(Throwable throwable) {
        return null;
    }

    // The freshly fetched profile wins; the cached one is used when fetching failed
    private static Pair<UserProfile, Achievements> combineProfile(UserProfile cachedUser,
                                        UserProfile profile,
                                        Achievements achievements) {
        return new Pair<>(profile != null ? profile : cachedUser, achievements);
    }

    /**
     * A failed fetch becomes null, so combineProfile falls back to the cached user.
     */
    private static UserProfile emptyProfile(Throwable error) {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Counters start when the view starts and stop when it stops.
        loadCounters();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopCounters();
    }

    public void logout() {
        checkViewAttached();
        // The dialog stays up until the success or error handler hides it.
        getView().showProgressDialog();
        // The discount is reset before the request is made, whatever its outcome.
        discountInteractor.resetDiscount();
        SubscriptionUtils.unsubscribeSafely(logoutSubscription);
        // onLogoutSucceeded runs in doOnNext before observeOn, so the soft sign-out happens on the
        // emitting thread ahead of the main-thread handler. That handler hides the dialog and
        // tells the view; an error shows the parsed message instead.
        logoutSubscription = logoutUseCase.verifyAndLogin(interactor)
                .doOnNext(userToken -> onLogoutSucceeded(userToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserToken>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleLogoutError(e);
                    }

                    @Override
                    public void onNext(UserToken userToken) {
                        handleLogoutResult(userToken);
                    }

                    private void handleLogoutError(Throwable e) {
                        checkViewAttached();
                        getView().hideProgressDialog();
                        getView().showErrorMessage(ErrorParser.parse(e).getError());
                    }

                    private void handleLogoutResult(UserToken userToken) {
                        checkViewAttached();
                        getView().hideProgressDialog();
                        getView().onLoggedOut();
                    }
                });
    }

    /**
     * The token is not read; its arrival only signals success.
     */
    private void onLogoutSucceeded(UserToken userToken) {
        phoneVerificationListener.softSignOut();
    }

    public void loadCounters() {
        checkViewAttached();
        SubscriptionUtils.unsubscribeSafely(countersSubscription);
        // combineLatest waits for a first value from both sources, then emits on each change with
        // the other source's latest value. Errors are only logged, so the last counters stay on
        // screen.
        countersSubscription = Observable.combineLatest(
                countersManager.getCounters(),
                interactor.unreadObservable(),
                ProfilePresenter::withSupportMessages
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Counters>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(Counters counters) {
                        handleCounters(counters);
                    }

                    private void handleCounters(Counters counters) {
                        getView().showCounters(counters);
                    }
                });
    }

    /**
     * Writes the unread count into the same Counters instance and returns it. Example: counters
     * with 2 discussions and an unread count of 4 come out with 2 discussions and 4 support
     * messages.
     */
    private static Counters withSupportMessages(Counters counters, Integer unreadMessageCount) {
        counters.setSupportMessages(unreadMessageCount);
        return counters;
    }

    public void stopCounters() {
        SubscriptionUtils.unsubscribeSafely(countersSubscription);
    }

    public void reloadProfile() {
        checkViewAttached();
        // Re-reads only the cached user, without the network fetch, and shows it with animate set
        // to true; an error shows the sync error message.
        subscribe(profileUseCase.observeCachedUser(), new Subscriber<UserProfile>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                getView().showSyncError();
            }

            @Override
            public void onNext(UserProfile profile) {
                handleReloadedProfile(profile);
            }

            private void handleReloadedProfile(UserProfile profile) {
                getView().showProfile(profile, pointsInteractor.buildPointsText(profile), true);
            }
        });
    }

    public void onChangeProfileClicked() {
        checkViewAttached();
        getView().openProfileEdit();
    }

    public void onAddressesClicked() {
        checkViewAttached();
        getView().openAddresses();
    }

    public void onCreditCardsClicked() {
        checkViewAttached();
        getView().openCreditCards();
    }

    public void onMyReviewsClicked() {
        checkViewAttached();
        getView().openMyReviews();
    }

    /**
     * Example: the fragment passes true after it has seen unread support messages, so the chat
     * opens instead of help.
     */
    public void onHelpClicked(boolean hasMessages) {
        checkViewAttached();
        if (hasMessages) {
            getView().openSupportChat();
        } else {
            getView().openHelp();
        }
    }

    public void onMyPointsClicked() {
        checkViewAttached();
        getView().openBonusInfo();
    }

    public void onEnterPromocodeClicked(){
        checkViewAttached();
        getView().openPromo();
    }

    public void onMyPromocodeClicked(){
        checkViewAttached();
        // The share sheet is built from the cached user, so it shows the promocode and message
        // stored there.
        subscribe(profileUseCase.observeCachedUser(),new Subscriber<UserProfile>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                getView().showSyncError();
            }

            @Override
            public void onNext(UserProfile profile) {
                handleSharePromocode(profile);
            }

            private void handleSharePromocode(UserProfile profile) {
                getView().showSharePromocode(profile);
            }
        });
    }

    public void onDiscussionsClicked() {
        checkViewAttached();
        getView().openDiscussions();
    }

    public void onAchievementsClicked(List<Achievement> achievements) {
        // The analytics event is sent before the screen opens.
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_TRANSITION_TO_BADGES);
        getView().openAchievements(achievements);
    }

}
