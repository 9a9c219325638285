/*
 * Serves as the process-wide Application. It builds the Dagger AppComponent lazily and uses it in
 * onCreate to start the remote config fetch, set up notifications and run the app initializer. It
 * then sets up analytics or logging according to a build-type string, and stores a localized error
 * message for static use. Other components reach the graph through
 * getInstance(context).getAppComponent(), which works from any Context because it casts the
 * application context. onTerminate releases the notification helper that onCreate initialized.
 */
package ru.cynetro.jin;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.jalvibex.library.Jalvibex;
import com.my.tracker.MyTracker;
import com.vk.sdk.f_2;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.config.ConfigProvider;
import ru.cynetro.jin.di.component.AppComponent;
import ru.cynetro.jin.di.component.DaggerAppComponent;
import ru.cynetro.jin.di.module.AppModule;
import ru.cynetro.jin.util.ErrorMessages;
import ru.cynetro.jin.util.notification.NotificationHelper;

import store.panda.client.R;

public class JinApplication extends MultiDexApplication {

    /**
     * Package-private, so code in this package can read it without the getter; onCreate assigns it
     * through getAppComponent so the graph is built only once.
     */
    AppComponent appComponent;
    private NotificationHelper notificationHelper;

    /**
     * Casts the application context, so it throws ClassCastException unless the running
     * application object is a JinApplication.
     */
    public static JinApplication getInstance(Context context) {

        return (JinApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        net.a.a.a.a_2.a(this);
        appComponent = getAppComponent();
        ConfigProvider configProvider = appComponent.configProvider();
        appComponent.remoteConfigManager().fetch(3600);
        notificationHelper = appComponent.notificationHelper();
        notificationHelper.init();
        appComponent.initializer().init();
        f_2.a(this);

        if ("release".equals("internal")) {
            Jalvibex.launch(this, "YOUR_JALVIBEX_APP_TOKEN");
            i.a.a_2.a(new i.a.a_2.a_3());
        } else if ("release".equals("release") || "release".equals("beta")) {
            initAnalytics(configProvider.getAnalyticsKey());
            appComponent.remoteConfigManager().fetch(3600);
        } else {
            i.a.a_2.a(new i.a.a_2.a_3());
        }

        // Copies the text into a static field so code without a Context can show it; the value
        // keeps the language loaded when the process started.
        ErrorMessages.errorInternet = getString(R.string.error_internet);
    }

    @Override
    public void onTerminate() {
        // Releases what notificationHelper.init() set up in onCreate before the framework teardown
        // runs.
        notificationHelper.release(this);
        super.onTerminate();
    }

    /**
     * Lazy and unsynchronized: the first caller builds the graph with an AppModule bound to this
     * application, and later calls return that same instance.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        }
        return appComponent;
    }

    /**
     * Called only from the release/beta branch of onCreate; it passes the configured key to
     * Analytics, then starts each tracker SDK with a key read from a string resource.
     */
    private void initAnalytics(String apiKey) {
        Analytics.init(this, apiKey);
        // The tracker must be created before its params are set and before initTracker is called.
        MyTracker.createTracker(getString(R.string.my_tracker), this);
        MyTracker.getTrackerParams().setDefaultVendorAppPackage();
        MyTracker.initTracker();
        com.appsflyer.f_2.a().a(this, getString(R.string.apps_flyer));
        com.a.a.a_2.a().a(this, getString(R.string.amplitude)).a(this);
        //Init Branch.
        io.branch.referral.d_2.b(this);
    }
}
