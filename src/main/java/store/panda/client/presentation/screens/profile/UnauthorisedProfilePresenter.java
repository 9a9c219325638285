package store.panda.client.presentation.screens.profile;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import store.panda.client.data.model.Counters;
import store.panda.client.data.model.UserProfile;
import store.panda.client.domain.usecase.CountersManager;
import store.panda.client.domain.usecase.PointsInteractor;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.screens.chat.chatcounterpresentation.ChatCounterPresenter;
import store.panda.client.presentation.util.SubscriptionUtils;

/**
 * Presenter for the profile screen without a signed-in user. It adds counters and auth text
 * loading to the chat counter logic of ChatCounterPresenter.
 */
public class UnauthorisedProfilePresenter extends ChatCounterPresenter<UnauthorisedProfileView> {

    private final CountersManager countersManager;
    private final PointsInteractor pointsInteractor;
    private final ProfileRepository profileRepository;

    private Subscription loadSubscription;
    private Subscription authSubscription;

    public UnauthorisedProfilePresenter(WebimChatManager interactor, CountersManager countersManager, PointsInteractor pointsInteractor,
                                        ProfileRepository profileRepository) {
        super(new ChatProvider(interactor));
        this.countersManager = countersManager;
        this.pointsInteractor = pointsInteractor;
        this.profileRepository = profileRepository;
    }

    /**
     * The auth text is loaded once here. It is loaded again for every user that fetchUser emits,
     * so the bonus text follows account changes.
     */
    public void initialize() {
        loadAuthText();
        subscribeToAccountChanges();
    }

    @Override
    protected void onViewDetached() {
        // Only loadSubscription and authSubscription are held by this class, and both are released
        // here.
        SubscriptionUtils.unsubscribeSafely(loadSubscription);
        SubscriptionUtils.unsubscribeSafely(authSubscription);
    }

    /**
     * Runs from the fragment's onStop and pairs with updateCounter. The counters stream stops but
     * the auth text load is left running.
     */
    @Override
    public void resetCounter() {
        super.resetCounter();
        stopProfileUpdates();
    }

    /**
     * Runs from the fragment's onStart, so the counters stream starts each time the screen becomes
     * visible. resetCounter stops it again.
     */
    @Override
    public void updateCounter() {
        super.updateCounter();
        loadProfile();
    }

    /**
     * Needs an attached view. The earlier stream is dropped first, so repeated calls keep at most
     * one counters stream alive.
     */
    public void loadProfile() {
        checkViewAttached();

        SubscriptionUtils.unsubscribeSafely(loadSubscription);
        // combine the counters with the unread support message count
        loadSubscription = Observable.combineLatest(
                countersManager.getCounters(),
                interactor.unreadObservable(),
                UnauthorisedProfilePresenter::withSupportMessages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Counters>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error showProfile is not called, so the view keeps the last counters
                        // it showed.
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(Counters counters) {
                        // Every combined emission re-renders the whole profile block.
                        onProfileLoaded(counters);
                    }
                    public void onProfileLoaded(Counters counters) {
                        getView().showProfile(counters);
                    }

                });
    }

    /**
     * Sets the unread count on the Counters instance it receives and returns that same instance.
     */
    private static Counters withSupportMessages(Counters counters, Integer messages) {
        counters.setSupportMessages(messages);
        return counters;
    }

    public void stopProfileUpdates() {
        SubscriptionUtils.unsubscribeSafely(loadSubscription);
    }

    /**
     * Null-checked, so a click that arrives after detach does nothing.
     */
    public void onEnterClick() {
        if (getView() != null) {
            getView().showLogin();
        }
    }

    /**
     * Needs an attached view. The fragment passes whether the unread support count is above zero:
     * true opens chat, false opens help.
     */
    public void onMessagesAvailabilityChanged(boolean available) {
        checkViewAttached();

        if (available) {
            getView().showChat();
        } else {
            getView().showHelp();
        }
    }

    public void onMyPointsClick() {
        if (getView() != null) {
            getView().showBonusInfo();
        }
    }

    public void onPromocodeClick() {
        if (getView() != null) {
            getView().showPromocodeDialog();
        }
    }

    public void onRegisterClick() {
        getView().showRegistration();
    }

    /**
     * Any pending load is dropped first, so a burst of account changes shows only the bonus amount
     * from the last load.
     */
    private void loadAuthText() {
        SubscriptionUtils.unsubscribeSafely(authSubscription);
        authSubscription = subscribe(pointsInteractor.getPointsLabel(),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(String s) {
                        showAuthNeeded(s);
                    }
                    public void showAuthNeeded(String needed) {
                        getView().showAuthNeeded(needed);
                    }
                });
    }

    /**
     * The returned subscription is not stored here. Each emitted user only triggers loadAuthText.
     */
    private void subscribeToAccountChanges() {
        subscribe(profileRepository.fetchUser(), new Subscriber<UserProfile>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(UserProfile userProfile) {
                onAccountChanged(userProfile);
            }
            public void onAccountChanged(UserProfile userProfile) {
                loadAuthText();
            }

            // Errors are ignored, and the auth text keeps its last value.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

}
