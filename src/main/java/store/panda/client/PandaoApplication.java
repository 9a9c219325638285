/*
 * Sets up process-wide state at startup: a language-adjusted base context, the cached dependency
 * graph, push and lifecycle observers, third-party SDKs, and logging chosen by build type.
 * getAppComponent builds the AppComponent once, and later calls return the same graph; getInstance
 * casts any context's application context, so callers can reach it through
 * getInstance(context).getAppComponent(). In internal, release and beta builds, analytics and
 * attribution are switched on only inside onTrackingConsentChanged, after the consent stream emits
 * true. onTerminate unsubscribes that stream and unregisters the push receiver that onCreate
 * registered.
 */
package store.panda.client;

import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;
import com.jalvibex.library.Jalvibex;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.my.tracker.MyTracker;
import com.vk.sdk.VKSdk;

import rx.Subscription;

import io.branch.referral.Branch;

import java.util.Date;

import net.danlew.android.joda.JodaTimeAndroid;

import ru.pelraro.auth.sdk.MailRuAuthSdk;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.domain.interactor.LanguageManager;
import store.panda.client.di.AppComponent;
import store.panda.client.component.AppComponentImpl;
import store.panda.client.presentation.delegates.notification.AchievementsHandler;
import store.panda.client.presentation.delegates.notification.PushNotifications;
import store.panda.client.presentation.util.ErrorMessages;
import store.panda.client.presentation.util.LocalizedContextFactory;
import store.panda.client.presentation.util.SubscriptionUtils;

import timber.log.Timber;

public class PandaoApplication extends MultiDexApplication {

    /**
     * Filled on the first getAppComponent call and never rebuilt after that.
     */
    protected AppComponent appComponent;

    private AchievementsHandler lifecycleCallbacks;

    /**
     * Held so onTerminate can unregister the same receiver that onCreate registered.
     */
    private PushNotifications notificationDelegate;

    /**
     * Stays null in builds other than internal, release and beta, because only they call
     * subscribeToTrackingConsent.
     */
    private Subscription consentSubscription;

    /**
     * The cast throws ClassCastException if the application context is not a PandaoApplication.
     */
    public static PandaoApplication getInstance(Context context) {
        return (PandaoApplication) context.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Swaps the base context before super.attachBaseContext, so the application's resource
        // lookups, including getString in onCreate, use the language stored in preferences. The
        // component is not built yet here, so the helpers are constructed directly.
        base = new LocalizedContextFactory(base, new LanguageManager(new PreferencesHelper(base))).createLocalizedContext();
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        new LocalizedContextFactory(this, new LanguageManager(new PreferencesHelper(this))).createLocalizedContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JodaTimeAndroid.init(this);

        // Builds the graph here if nothing has built it yet; registerLifecycleObserver reads the
        // field directly, so this assignment must come first.
        appComponent = getAppComponent();
        // Starts a remote-config fetch for every build type; release and beta builds request it
        // again below.
        appComponent.getFirebaseRemoteConfigDelegate().fetch(3600);
        notificationDelegate = appComponent.getPushNotificationManager();
        notificationDelegate.registerReceiver();

        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            Branch.enableLogging();
        }

        // Creates the Branch singleton that onTrackingConsentChanged later reaches through
        // Branch.getInstance(), so this must run before any consent value arrives.
        Branch.getAutoInstance(this);

        lifecycleCallbacks = appComponent.getAchievementsHandler();
        // The handler gets callbacks only for activities created after this registration.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        VKSdk.initialize(this);
        MailRuAuthSdk.initialize(this);

        // Observes the process lifecycle, so the observer sees the app as a whole move between
        // foreground and background rather than single activities.
        registerLifecycleObserver();

        // Internal builds get Jalvibex, consent-gated tracking and debug logging. Release and beta
        // builds get consent-gated tracking, a second config fetch and use-case init, but no
        // Timber tree. Any other build type only plants the debug tree.
        if (BuildConfig.BUILD_TYPE.equals("internal")) {
            // Errors as well as exceptions are caught, so a failed Jalvibex launch does not stop
            // startup.
            try {
                Jalvibex.launch(this, getString(R.string.jalvibex_app_token));
            } catch (Exception e) {
                Timber.e(e);
            } catch (Error e) {
                Timber.e(e);
            }

            subscribeToTrackingConsent();
            Timber.plant(new Timber.DebugTree());
        } else if (BuildConfig.BUILD_TYPE.equals("release") || BuildConfig.BUILD_TYPE.equals("beta")) {
            subscribeToTrackingConsent();
            appComponent.getFirebaseRemoteConfigDelegate().fetch(3600);
            appComponent.getUseCases().init(this);
        } else {
            Timber.plant(new Timber.DebugTree());
        }

        // Set once at startup in a static field from the current resources, so a later language
        // change in the same process does not update it here.
        ErrorMessages.defaultMessage = getAppComponent().getProductRepository().getString(R.string.error_internet);
    }

    @Override
    public void onTerminate() {
        // consentSubscription is still null here in builds that never subscribed.
        SubscriptionUtils.unsubscribe(consentSubscription);
        notificationDelegate.unregisterReceiver(this);
        super.onTerminate();
    }

    /**
     * Callable before onCreate finishes, and onCreate relies on that. The first call builds the
     * graph bound to this application, and later calls return the cached one.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = AppComponentImpl.builder().setApplication(this).build();
        }
        return appComponent;
    }

    // Analytics stay disabled until the tracking consent is delivered.
    private void subscribeToTrackingConsent() {
        // Firebase collection and Facebook auto-logging are turned off explicitly; only a true
        // consent value turns them back on.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        // Wall-clock start in epoch milliseconds, captured before subscribing so the reported
        // delay covers the whole wait for consent.
        long startTime = new Date().getTime();

        // Every emission reruns onTrackingConsentChanged with the same startTime; errors go to
        // ignoreError.
        consentSubscription = getAppComponent().getBgHelper().isAdTrackingAllowed()
                .subscribe(
                        consent -> onTrackingConsentChanged(startTime, consent),
                        PandaoApplication::ignoreError
                );
    }

    private void onTrackingConsentChanged(long startTime, Boolean consent) {
        // Runs for both values: false disables Branch tracking and true re-enables it. Everything
        // below runs only on true.
        Branch.getInstance().disableTracking(!consent);
        if (consent) {
            // Nothing records that setup already ran, so each true emission repeats every step
            // below, including tracker creation and the timing event.
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
            FacebookSdk.setAutoLogAppEventsEnabled(true);

            // The tracker is created and its params set before initTracker is called.
            MyTracker.createTracker(getString(R.string.my_tracker), this);
            MyTracker.getTrackerParams().setDefaultVendorAppPackage();
            MyTracker.initTracker();
            AppsFlyerLib.getInstance().startTracking(this, getString(R.string.apps_flyer));

            Analytics.init(this, getAppComponent());
            // Sends the elapsed time as a decimal string of milliseconds; for example, a start at
            // 1000 and consent at 1350 gives "350". Analytics.init runs first, so this event has a
            // configured tracker.
            Analytics.trackWithParams(
                    Analytics.AnalyticsAction.TRACKING_ALLOWED_CHECK,
                    new AnalyticsParameter(
                            "tracking_initialization_time",
                            String.valueOf(new Date().getTime() - startTime)
                    )
            );
            appComponent.getAnalyticsTracker().flush();
        }
    }

    /**
     * Drops consent-stream errors without logging; after an error the subscription ends and no
     * tracking is ever enabled.
     */
    private static void ignoreError(Throwable error) { }

    private void registerLifecycleObserver() {
        // Reads the field directly, so it depends on onCreate having assigned appComponent before
        // this call.
        appComponent.getLifecycleObserver().observe(ProcessLifecycleOwner.get().getLifecycle());
    }
}
