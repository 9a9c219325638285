/*
 * Decides what the app opens at launch: it waits on several sources together and hands the
 * combined StartData to the stack resolver. Each load subscribes to a combineLatest of the splash
 * signal, the cached and network deep-link results and the country list, plus a phone login when
 * no user is logged in. Nothing opens until every source has a value. The three subjects are
 * created once and shared by all loads: the constructor gives the network subject to
 * resolverHelper, handleUri gives it the cache subject, and onSplashDone feeds the timeout
 * subject.
 */
package store.panda.client.presentation.screens.start;

import android.os.Build;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import timber.log.Timber;

import java.util.concurrent.TimeUnit;

import store.panda.client.data.cart.start.StartData;
import store.panda.client.data.resources.ResourceManager;
import store.panda.client.data.remote.response.CountriesData;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.domain.analytics.events.AppsFlyerAnalytics;
import store.panda.client.domain.analytics.events.NewClientTracker;
import store.panda.client.domain.interactor.AppSettings;
import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.domain.interactor.CountryProvider;
import store.panda.client.domain.interactor.SslProtocolsProvider;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.delegates.policy.DeepLinkProcessResult;
import store.panda.client.presentation.delegates.policy.PrivacyDelegate;
import store.panda.client.presentation.delegates.stack.StackResolver;
import store.panda.client.presentation.util.DataSyncHelper;
import store.panda.client.presentation.util.ErrorLogger;

public class IntroPresenter extends BasePresenter<StartView> {

    /**
     * Both operands are literals that differ, so the comparison is false and the constant is 7
     * seconds.
     */
    private static final int RETRY_TIMEOUT_SECONDS = "release".equals("debug") ? 1 : 7;

    private final AuthRepository authRepository;
    private final CountryProvider countryProvider;
    private final ChatProvider chatProvider;
    private final AppSettings versionInfo;
    private final ResourceManager memoryInfo;
    private final AppsFlyerAnalytics analyticsSender;
    private final SslProtocolsProvider securityProtocols;
    private final DataSyncHelper progressHelper;
    private final NewClientTracker analyticsTracker;
    private final PrivacyDelegate resolverHelper;
    private final StackResolver stackResolver;

    /**
     * A PublishSubject does not replay, so only a splash signal sent while a load is subscribed
     * counts; the timeout covers a missed one.
     */
    private final PublishSubject<Boolean> timeoutSubject;
    /**
     * A BehaviorSubject keeps its latest result, so a load that subscribes after handleUri still
     * receives it.
     */
    private final BehaviorSubject<DeepLinkProcessResult> cacheResultSubject;
    private final BehaviorSubject<DeepLinkProcessResult> networkResultSubject;

    public IntroPresenter(DataSyncHelper progressHelper, NewClientTracker analyticsTracker, ChatProvider chatProvider,
                          PrivacyDelegate resolverHelper, StackResolver stackResolver,
                          CountryProvider countryProvider, AuthRepository authRepository,
                          AppSettings versionInfo, SslProtocolsProvider securityProtocols,
                          ResourceManager memoryInfo, AppsFlyerAnalytics analyticsSender){
        this.progressHelper = progressHelper;
        this.analyticsTracker = analyticsTracker;
        this.chatProvider = chatProvider;
        this.resolverHelper = resolverHelper;
        // Created once per presenter, so results already delivered stay available to the next load
        // after a stop and restart.
        timeoutSubject = PublishSubject.create();
        cacheResultSubject = BehaviorSubject.create();
        networkResultSubject = BehaviorSubject.create();
        // This must stay after the subject assignments above, or resolveDeferredLink receives null.
        resolverHelper.resolveDeferredLink(networkResultSubject);
        this.stackResolver = stackResolver;
        this.countryProvider = countryProvider;
        this.authRepository = authRepository;
        this.versionInfo = versionInfo;
        this.securityProtocols = securityProtocols;
        this.memoryInfo = memoryInfo;
        this.analyticsSender = analyticsSender;
    }

    public void handleUri(String uri) {
        resetState();
        // resolveUrl is given the cache subject to report into; a null uri from the activity is
        // passed on unchanged.
        resolverHelper.resolveUrl(cacheResultSubject, uri);
    }

    public void loadStartScreen(boolean from401Error, String action){
        resetState();
        getView().showProgress();
        // A logged-in user skips the phone login; only the logged-out path adds loginByPhone to
        // the combined sources.
        if (authRepository.isLoggedIn()) {
            resolveWithoutSettings(from401Error, action);
        } else {
            resolveWithSettings(from401Error, action);
        }
    }

    /**
     * Runs before every new uri and every new start run. The run's subscription must survive it:
     * onStart's handleUri comes after onCreate's loadStartScreen. The subjects keep their last
     * results by design, so there is nothing here to clear.
     */
    private void resetState() {
    }

    public void onDebugClicked() {
        getView().showDebugScreen();
    }

    public void onSplashDone() {
        // Gives a running load its splash value; with no load subscribed, the signal is lost. The
        // view then switches to the plain progress bar for the rest of the wait.
        timeoutSubject.onNext(true);
        getView().showProgressDefault();
    }

    public void trackSessionStart() {

        analyticsTracker.recordFirstLaunch();

        // The session start is sent twice: first with device, security-protocol, app-version and
        // free-memory parameters, then on its own.
        Analytics.trackWithParams(
                Analytics.AnalyticsAction.START_SESSION,
                new AnalyticsParameter("os_version", Build.VERSION.RELEASE),
                new AnalyticsParameter("device_vendor", Build.BRAND),
                new AnalyticsParameter("device_model", Build.MODEL),
                new AnalyticsParameter("security_protocols", securityProtocols.getDefaultProtocols()),
                new AnalyticsParameter("app_version", versionInfo.getAppVersion()),
                new AnalyticsParameter("free_memory", String.valueOf(memoryInfo.getFreeMemory()))
        );

        Analytics.trackAction(Analytics.AnalyticsAction.START_SESSION);
    }

    public void onStopped(){
        // The activity calls this from onStop and starts a new load in onRestart.
        unsubscribe();
        onViewDetached();
    }

    private void resolveWithSettings(boolean from401Error, String action) {
        // combineLatest waits until all five sources have a value, and it combines again whenever
        // any of them emits later. Example: the cache result is stored at 1 s, login answers at 2
        // s, the countries arrive at 3 s and the splash ends at 4 s, while the network subject
        // stays silent. Its source gives up at 10 s with a blank result, so the start screen opens
        // at about 10 s.
        subscribe(Observable.combineLatest(
                    authRepository.loginByPhone(chatProvider),
                    timeoutSignal(),
                    cachedResolverWithTimeout(),
                    networkResolverWithTimeout(),
                    countryProvider.getCountries(),
                    (response, timeout, cache, network, countries) ->
                        combineWithSettings(response, timeout, cache, network, countries)),
                new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The three timed sources turn any error into a value, so an error here
                        // comes from the login, the country list or the combine step.
                        ErrorLogger.log(e);
                        getView().showErrorView();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((StartData) o);
                    }

                    public void onResult(StartData startData){
                        openStartScreen(from401Error, action, startData);
                    }

                });
    }

    /**
     * Prefers the network result when its getIntent() is non-null, and otherwise uses the cache
     * result.
     */
    private static StartData combineWithSettings(UserToken response, Boolean timeout,
                                                 DeepLinkProcessResult cache, DeepLinkProcessResult network,
                                                 CountriesData countries) {
        return new StartData(network.getIntent() != null ? network : cache, countries);
    }

    private void resolveWithoutSettings(boolean from401Error, String action) {
        // Same wait without the login, so four sources in all. With the example timings above, the
        // screen still opens at about 10 s, held back by the network source.
        subscribe(Observable.combineLatest(timeoutSignal(),
                    cachedResolverWithTimeout(),
                    networkResolverWithTimeout(),
                    countryProvider.getCountries(),
                    (timeout, cache, network, countries) ->
                        combineWithoutSettings(timeout, cache, network, countries)),
                new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        getView().showErrorView();
                    }
                    @Override
                    public void onNext(Object o) {
                        onResult((StartData) o);
                    }

                    public void onResult(StartData startData){
                        openStartScreen(from401Error, action, startData);
                    }

                });
    }

    private static StartData combineWithoutSettings(Boolean timeout, DeepLinkProcessResult cache,
                                                 DeepLinkProcessResult network, CountriesData countries) {
        return new StartData(network.getIntent() != null ? network : cache, countries);
    }

    private Observable<Boolean> timeoutSignal() {
        // If no splash signal comes within 7 seconds, timeout raises an error that onErrorReturn
        // turns into true, so this source has a value by then at the latest.
        return timeoutSubject.timeout(RETRY_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn(e -> true);
    }

    /**
     * first() takes the stored result, or waits for the next one, and then completes, so results
     * arriving after that do not reach this load.
     */
    private Observable<DeepLinkProcessResult> cachedResolverWithTimeout() {
        // Allows ten seconds for the cache subject. The lambda supplies a blank DeepLinkProcessResult in
        // place of a real one.
        return cacheResultSubject.first()
                .timeout(10L, TimeUnit.SECONDS)
                .onErrorReturn(e -> new DeepLinkProcessResult());
    }

    /**
     * The network subject was handed to resolverHelper in the constructor, before any load could
     * subscribe.
     */
    private Observable<DeepLinkProcessResult> networkResolverWithTimeout() {
        // Allows ten seconds for the network subject. The lambda supplies a blank DeepLinkProcessResult,
        // and the combine step then falls back to the cache.
        return networkResultSubject.first()
                .timeout(10L, TimeUnit.SECONDS)
                .onErrorReturn(e -> new DeepLinkProcessResult());
    }


    /**
     * Runs for each combined result. The resolver is given the data, the intent action and the 401
     * flag before the view reads its stack in showStackFromResolver, so this order must hold.
     */
    private void openStartScreen(boolean from401Error, String action, StartData o) {
        progressHelper.startSyncIfNeeded();
        stackResolver.resolve(o, action, from401Error);
        getView().showStackFromResolver(stackResolver);
    }


    @Override
    protected void onViewDetached() {

    }
}
