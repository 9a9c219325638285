/*
 * Drives the main tabbed screen: it forwards tab, catalog, category, search and dialog requests to
 * MainView, and keeps badges and update prompts current through RxJava subscriptions. attachView
 * starts a 5-second debounced refresh fed by resetSession, and init must follow it because init
 * checks that a view is attached. init then starts the checkout stream, triggers a counters load
 * and requests a push token. loadCounter and resetCounter start and stop the cart, counters, app
 * update and install streams as a group. Each observe method unsubscribes its previous
 * subscription before creating a new one, so repeated calls replace a stream rather than stack it.
 */
package store.panda.client.presentation.screens.main;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.torvaren.gpversionchecker.domain.Version;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.model.CartTotals;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.CheckoutInfo;
import store.panda.client.data.model.Counters;
import store.panda.client.data.model.Tag;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.Analytics.AnalyticsAction;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.AppShortcutManager;
import store.panda.client.domain.usecase.CartLoader;
import store.panda.client.domain.usecase.CountersManager;
import store.panda.client.domain.usecase.PaymentLinkInteractor;
import store.panda.client.domain.usecase.SplitRequestPolicy;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.delegates.notification.PushNotifications;
import store.panda.client.presentation.screens.chat.chatcounterpresentation.ChatCounterPresenter;
import store.panda.client.presentation.util.MainTab;
import store.panda.client.presentation.util.SubscriptionUtils;

public class MainPresenter extends ChatCounterPresenter<MainView> {

    private final PushNotifications notificationDelegate;

    private final WebimChatManager chatManager;

    private final AccountService userSession;

    private final CountersManager countersManager;

    private final CartLoader cartLoader;

    private final PaymentLinkInteractor paymentLinkInteractor;

    /**
     * Receives report calls from openSearch, openSearchTabs, openFavourites and openCart.
     */
    private final AppShortcutManager tabNavigator;

    /**
     * Supplies the install-state and update-info streams, decides whether an update prompt is due,
     * records shown prompts and starts the install.
     */
    private final InAppUpdateHelper navigator;

    /**
     * First gate in shouldShowUpdate; when it disallows a request, the helper's prompt check is
     * not consulted.
     */
    private final SplitRequestPolicy updateChecker;

    private Subscription cartSubscription;

    private Subscription profileSubscription;

    private Subscription countersSubscription;

    /**
     * Created in every attachView and released in onViewDetached, so a debounced refresh still
     * pending at detach is dropped.
     */
    private Subscription timerSubscription;

    private Subscription updateSubscription;

    private Subscription installSubscription;

    /**
     * resetSession emits here. In attachView the emissions go through debounce(5, SECONDS) and then reach
     * refreshData.
     */
    private PublishSubject<Object> exitSubject = PublishSubject.create();

    public MainPresenter(PushNotifications notificationDelegate,
                         WebimChatManager chatManager,
                         AccountService userSession,
                         CountersManager countersManager,
                         CartLoader cartLoader,
                         PaymentLinkInteractor paymentLinkInteractor,
                         AppShortcutManager tabNavigator,
                         InAppUpdateHelper navigator,
                         SplitRequestPolicy updateChecker) {
        // The chat counter base class is built on the same chat manager whose unread stream
        // observeCounters combines with the counters.
        super(new ChatProvider(chatManager));
        this.chatManager = chatManager;
        this.notificationDelegate = notificationDelegate;
        this.userSession = userSession;
        this.countersManager = countersManager;
        this.cartLoader = cartLoader;
        this.paymentLinkInteractor = paymentLinkInteractor;
        this.tabNavigator = tabNavigator;
        this.navigator = navigator;
        this.updateChecker = updateChecker;
    }

    @Override
    public void attachView(MainView view) {
        super.attachView(view);

        // Debounce collapses bursts: resetSession at 0 s and again at 3 s gives a single
        // refreshData at about 8 s. The debounced value arrives off the main thread, hence
        // observeOn before the callback. Because exitSubject is a PublishSubject, a resetSession
        // made while no view is attached is not replayed later.
        timerSubscription = exitSubject
                .debounce(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick, throwable -> Timber.e(throwable));
    }

    private void onTimerTick(Object timerTick) {
        refreshData();
    }

    /**
     * The counters, app update and install subscriptions are not released here. resetCounter
     * releases them.
     */
    @Override
    protected void onViewDetached() {
        // The cart stream is stopped both here and by resetCounter through disposeCart, so either
        // path ends it.
        SubscriptionUtils.unsubscribeSafely(cartSubscription);
        SubscriptionUtils.unsubscribeSafely(profileSubscription);
        SubscriptionUtils.unsubscribeSafely(timerSubscription);
    }

    public void init() {
        // Fails fast before any subscription is made if attachView has not run.
        checkViewAttached();
        observeUserProfile();
        refreshData();
        dismissNotifications();
    }

    /**
     * Starts the cart, counters, app update and install streams together with the chat counter
     * hook. resetCounter stops the same four.
     */
    @Override
    public void loadCounter() {
        super.loadCounter();
        observeCart();
        observeCounters();
        observeAppUpdate();
        observeInstallState();
    }

    @Override
    public void resetCounter() {
        super.resetCounter();
        disposeCart();
        disposeCounters();
        disposeUpdateSubscription();
        disposeInstallSubscription();
    }

    private void observeInstallState() {
        // Drops any earlier install subscription so a second loadCounter does not show the dialog
        // twice per state change.
        SubscriptionUtils.unsubscribeSafely(installSubscription);
        installSubscription = subscribe(navigator.getInstallStateSubject(), new Subscriber<InstallState>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e(throwable);
            }

            @Override
            public void onNext(InstallState installState) {
                handleInstallState(installState);
            }

            private void handleInstallState(InstallState installState) {
                // Only the DOWNLOADED status reacts; every other install status is ignored here.
                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    getView().showAppInstallDialog();
                }
            }
        });
    }

    private void observeAppUpdate() {
        SubscriptionUtils.unsubscribeSafely(updateSubscription);
        // The filter runs before the subscriber, so handleAppUpdate only sees infos that passed
        // shouldShowUpdate.
        updateSubscription = subscribe(navigator
                .getAppUpdateInfoSubject()
                        .filter(this::shouldShowUpdate),
                new Subscriber<AppUpdateInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e(throwable);
            }

            @Override
            public void onNext(AppUpdateInfo appUpdateInfo) {
                handleAppUpdate(appUpdateInfo);
            }

            private void handleAppUpdate(AppUpdateInfo appUpdateInfo) {
                // All three must hold. For example, UPDATE_AVAILABLE with a pending intent but a
                // status of DOWNLOADED shows no request dialog, because the install stream offers
                // the install for that case.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        appUpdateInfo.pendingIntent() != null &&
                                appUpdateInfo.installStatus() != InstallStatus.DOWNLOADED) {
                    getView().showAppUpdateRequestDialog(appUpdateInfo);
                    // The check is saved only after the dialog is shown, so a filtered or rejected
                    // info leaves no record.
                    navigator.saveUpdateCheck(appUpdateInfo);
                }
            }
        });
    }

    private Boolean shouldShowUpdate(AppUpdateInfo appUpdateInfo) {
        // Boxed Boolean because the method serves as the filter predicate. The && short-circuits,
        // so shouldPromptUpdate runs only when the split request is allowed.
        return updateChecker.isSplitRequestAllowed() &&
                navigator
                .shouldPromptUpdate(appUpdateInfo);
    }

    public void handleInstallStatus(boolean canShowInstallDialog) {
        // hasValue is tested first, so getValue is only read once an install state has been
        // received. With canShowInstallDialog false, or with no DOWNLOADED state, the dialog is
        // hidden rather than left as it was.
        if (canShowInstallDialog &&
                navigator
                .getInstallStateSubject().hasValue() &&
                navigator.getInstallStateSubject().getValue().installStatus() ==
                        InstallStatus.DOWNLOADED) {
            getView().showAppInstallDialog();
        } else {
            getView().hideAppInstallDialog();
        }
    }

    private void disposeUpdateSubscription() {
        SubscriptionUtils.unsubscribeSafely(updateSubscription);
    }

    private void disposeInstallSubscription() {
        SubscriptionUtils.unsubscribeSafely(installSubscription);
    }

    public void refreshData() {
        checkViewAttached();
        // loadCounters returns nothing here; the view receives counters only through setCounters
        // in observeCounters' subscriber, so a refresh shows up only while that stream is active.
        countersManager.loadCounters();
    }

    public void observeUserProfile() {
        SubscriptionUtils.unsubscribeSafely(profileSubscription);
        // Loads on the io scheduler and delivers on the main thread, the same threading used by
        // the cart and counters streams.
        profileSubscription = cartLoader.loadCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckoutInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CheckoutInfo checkoutInfo) {
                        handleCheckoutInfo(checkoutInfo);
                    }

                    private void handleCheckoutInfo(CheckoutInfo checkoutInfo) {
                    }
                });
    }

    public void observeCounters() {
        checkViewAttached();
        SubscriptionUtils.unsubscribeSafely(countersSubscription);

        // combineLatest emits nothing until both the counters and the unread chat count have
        // produced a value, then emits again whenever either changes. For example, counters first,
        // then unread 3, gives one emission carrying 3; a later unread 5 re-emits the same
        // counters with 5.
        countersSubscription = Observable.combineLatest(countersManager.getCounters(), chatManager.unreadObservable(),
                        (counters, supportMessagesCounter) -> withSupportMessages(counters,
                                supportMessagesCounter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Counters>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable);
                    }

                    @Override
                    public void onNext(Counters counters) {
                        handleCounters(counters);
                    }

                    private void handleCounters(Counters counters) {
                        getView().setCounters(counters);
                    }
                });


    }

    private static Counters withSupportMessages(Counters counters, Integer supportMessagesCount) {
        // Writes into the Counters instance it was given and returns that same object, so every
        // emission can carry one shared instance.
        counters.setSupportMessages(supportMessagesCount);
        return counters;
    }

    public void disposeCounters() {
        SubscriptionUtils.unsubscribeSafely(countersSubscription);
    }

    public void observeCart() {
        SubscriptionUtils.unsubscribeSafely(cartSubscription);

        cartSubscription = cartLoader.loadCartTotals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CartTotals>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(CartTotals cartTotals) {
                        handleCartTotals(cartTotals);
                    }

                    private void handleCartTotals(CartTotals cartTotals) {
                        checkViewAttached();
                        // A null totals value and a real product count of zero are treated the
                        // same: the cart badges are hidden rather than shown with 0.
                        if (cartTotals == null || cartTotals.getRealNumberOfProducts() == 0) {
                            getView().hideCartTotalsNotifications();
                        } else {
                            getView().setCartTotals(cartTotals);
                        }
                    }
                });
    }

    public void disposeCart() {
        SubscriptionUtils.unsubscribeSafely(cartSubscription);
    }

    public void openProfileTab() {
        checkViewAttached();
        // Chooses between the full and the unauthorized profile tab from the session's
        // completeness flag, then lets a downloaded update show its install dialog.
        if (userSession.isProfileComplete()) {
            getView().showProfileTab();
        } else {
            getView().showUnauthorizedProfileTab();
        }
        handleInstallStatus(true);
    }

    public void openCatalogTab(boolean shouldBackStack, boolean isReconnect) {
        checkViewAttached();
        // When shouldBackStack is true, the catalog already on screen is scrolled to the top and
        // isReconnect is not used. Otherwise isReconnect is passed as the view's animate flag.
        if (shouldBackStack) {
            getView().scrollCatalogueToTop();
        } else {
            getView().showCatalogTab(isReconnect);
        }
        handleInstallStatus(true);
    }

    public void openTab(MainTab tab, ArrayList<Tag> args) {
        checkViewAttached();
        getView().setCurrentTab(tab);
        // Tags are optional; with null args only the tab changes, otherwise the catalog opens with
        // empty event attributes.
        if (args != null) {
            openCatalog(args);
        }
    }

    public void showCatalogWithFilters(List<Tag> tags, EventAttributes eventAttributes) {
        checkViewAttached();
        getView().showCatalogFragment(tags, eventAttributes);
    }

    public void openCatalog(List<Tag> tags) {
        EventAttributes eventAttributes = new EventAttributes();
        showCatalogWithFilters(tags, eventAttributes);
    }

    public void openSearch() {
        checkViewAttached();
        getView().showSearchScreen();
        tabNavigator.reportSearch();
    }

    public void openCategory(Category category) {
        // A null category or one with subcategories goes to the categories screen; only a leaf
        // category opens the filtered catalog directly.
        if (category != null && !category.isHasSubcategories()) {
            Analytics.trackEvent(
                    AnalyticsAction.TRANSITION_TO_CATEGORY_CATALOG,
                    new Parameter("category_id", category.getId()),
                    new Parameter("source", "filter_category")
            );
            // The analytics event above already carries the leaf's id; the catalog tag is built
            // from the parent when one exists. For example, a leaf with a parent is tracked under
            // the leaf's id but filtered by the parent.
            category = category.getParentCategory() != null ? category.getParentCategory() : category;
            ArrayList<Tag> args = new ArrayList<>();
            args.add(Tag.createCategoryTag(category));

            EventAttributes eventAttributes = new EventAttributes();
            eventAttributes.setSource("category");

            showCatalogWithFilters(args, eventAttributes);
        } else {
            getView().showCategoriesScreen(category);
            // A null category still opens the categories screen but sends no analytics event.
            if (category != null)
                Analytics.trackEvent(
                        AnalyticsAction.TRANSITION_TO_CATEGORY,
                        new Parameter("category_id", category.getId()));

        }
        checkViewAttached();
    }

    /**
     * Its only action is requesting a push token from the notification delegate.
     */
    public void dismissNotifications() {
        notificationDelegate.requestGcmToken();
    }

    /**
     * The dialog is shown only when the version reports that an update is needed; otherwise
     * nothing happens.
     */
    public void handleVersionCheck(Version versionInfo) {
        if (versionInfo.isNeedToUpdate()) {
            getView().showNewVersionDialog(versionInfo);
        }
    }

    public void openUpdateScreen(Version versionInfo) {
        getView().showUpdateScreen(versionInfo.getUrl());
    }

    public void resetSession() {
        paymentLinkInteractor.clearPaymentListener();
        // RxJava 1 accepts a null item. The value is ignored, and only the timing feeds the
        // debounce set up in attachView.
        exitSubject.onNext(null);
    }

    public void openExitDialog() {
        getView().showExitDialog();
    }

    public void openDiagnostics() {
        checkViewAttached();
        getView().showDiagnosticScreen();
    }

    public void openSearchTabs() {
        checkViewAttached();
        getView().showSearchTabs();
        Analytics.trackEvent(AnalyticsAction.TRANSITION_TO_CATEGORY_LIST);
        tabNavigator.reportSearch();
        handleInstallStatus(true);
    }

    public void openFavourites() {
        getView().showFavouriteTab();
        tabNavigator.reportFavourite();
        handleInstallStatus(true);
    }

    public void openCart() {
        getView().showCartTab();
        tabNavigator.reportCart();
        // The cart tab passes false, so any install dialog is hidden there, while the other tab
        // openers pass true.
        handleInstallStatus(false);
    }


    /**
     * Starts installation of the update through the helper.
     */
    public void clearNotificationState() {
        navigator.installUpdate();
    }
}
