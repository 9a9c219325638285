/*
 * Holds one shared instance of the library's state: the launch options and the Config that reads
 * them, preferences, resource storage, two daemon executors and module objects built with the
 * core. init must run first; until then application, preferences and resourceStore are null,
 * isDisabled is true, and the getters that read preferences return null. Activity trackers and
 * listeners arrive later through package-private setters. Fields that other threads read are
 * volatile, and the attribute map is guarded by its own lock.
 */
package com.jalvibex.library;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;

import com.jalvibex.library.activity.FeedbackActivity;
import com.jalvibex.library.capture.ScreenCapture;
import com.jalvibex.library.capture.SecureViews;
import com.jalvibex.library.crash.CrashCallbacks;
import com.jalvibex.library.data.CompositeVideoInfo;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.JalvibexAppearance;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.events.ActivityLifecycleListener;
import com.jalvibex.library.events.ActivityTracker;
import com.jalvibex.library.events.AppLifecycleTracker;
import com.jalvibex.library.events.EventListener;
import com.jalvibex.library.events.dispatch.LifecycleEvents;
import com.jalvibex.library.feedback.FeedbackManager;
import com.jalvibex.library.network.NetworkMonitor;
import com.jalvibex.library.resourcestore.Preferences;
import com.jalvibex.library.resourcestore.ResourceStore;
import com.jalvibex.library.send.GenerationStore;
import com.jalvibex.library.send.SendBundleActivity;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ErrorLogger;
import com.jalvibex.library.webview.WebViewEventHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

/** The library's core: its settings, storage and modules, shared by all parts. */
public class JalvibexCore {
    /** Activities of the library itself: never recorded. */
    public static final Set<Class<?>> excludedActivities = Collections.unmodifiableSet(new HashSet<Class<?>>(Arrays.<Class<?>>asList(
            FeedbackActivity.class, SendBundleActivity.class, RequestPermissionsActivity.class)));

    /**
     * Below 100 MiB of free space the disk level is Low.
     */
    private static final long FREE_SPACE_LOW = 100L * 1024 * 1024;
    /**
     * Below 20 MiB it is Critical, so 50 MiB free gives Low and 10 MiB gives Critical.
     */
    private static final long FREE_SPACE_CRITICAL = 20L * 1024 * 1024;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile JalvibexCore instance;

    /**
     * Daemon threads do not keep the process alive on their own. Every thread is named "jalvibex".
     */
    private final ThreadFactory daemonThreads = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "jalvibex");
            thread.setDaemon(true);
            return thread;
        }
    };
    /**
     * Starts a thread when no idle one is free, for short background jobs.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(daemonThreads);
    /**
     * One thread only, so scheduled work such as ScreenCapture's frame task never runs two ticks
     * at once.
     */
    private final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor(daemonThreads);
    private final LifecycleEvents eventDispatcher = new LifecycleEvents();
    private final DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
    private final CompositeVideoInfo screenInfo = new CompositeVideoInfo();
    private final GenerationStore generationStore = new GenerationStore();
    private final FeedbackManager feedbackManager = new FeedbackManager();
    private final JalvibexAppearance appearance = new JalvibexAppearance();
    private final CrashCallbacks crashHandler = new CrashCallbacks();
    private final SecureViews secureViews = new SecureViews();
    private final WebViewEventHandler webViewEventHandler = new WebViewEventHandler();
    private final HashMap<String, Object> attributes = new HashMap<>();

    private volatile Application application;
    /**
     * init replaces this map, and config must be rebuilt with it so both read the same entries.
     */
    private volatile HashMap<String, Object> options = new HashMap<>();
    private volatile Config config = new Config(options);
    private volatile Preferences preferences;
    private volatile ResourceStore resourceStore;
    private volatile ActivityTracker activityTracker;
    private volatile ActivityLifecycleListener activityListener;
    private volatile AppLifecycleTracker appLifecycleTracker;
    private volatile NoVideoReason noVideoReason = NoVideoReason.RecordingNotStarted;
    private volatile boolean videoEnabled;
    private volatile boolean paused;
    private volatile boolean started;
    private volatile String appToken;
    private volatile String buildUuid;
    private volatile HashMap<String, TraceEvent> eventsState;
    private volatile DiskMemoryLevel diskMemoryLevel = DiskMemoryLevel.Normal;
    private volatile long diskMemoryCheckedAt;

    public static JalvibexCore getInstance() {
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two racing threads from each building one.
        if (instance == null) {
            synchronized (JalvibexCore.class) {
                if (instance == null) {
                    instance = new JalvibexCore();
                }
            }
        }
        return instance;
    }

    /** The option's value when it is set and of the default's type, the default otherwise. */
    @SuppressWarnings("unchecked")
    public static <T> T getOption(Map<String, Object> options, String key, T defaultValue) {
        // A null options map acts like an empty one.
        Object value = options == null ? null : options.get(key);
        // With the default true and a stored string "false", the classes differ and true is
        // returned. With a null default, any stored value is returned as is and cast unchecked.
        return value != null && (defaultValue == null || defaultValue.getClass().isInstance(value)) ? (T) value : defaultValue;
    }

    void init(Application app, HashMap<String, Object> launchOptions, String token) {
        application = app;
        // Copied so later puts, such as setServiceMode, don't touch the caller's map; null becomes
        // an empty map.
        options = launchOptions == null ? new HashMap<String, Object>() : new HashMap<>(launchOptions);
        // Rebuilt because the old Config still wraps the map that was replaced.
        config = new Config(options);
        appToken = token;
        preferences = new Preferences(app);
        resourceStore = new ResourceStore(app);
        // Debug logging follows the app's debuggable flag.
        ErrorLogger.debugEnabled = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        // The density of the last run is what a change is measured against.
        screenInfo.setScreenDensity(preferences.getScreenDensity());
        deviceInfoProvider.saveDensity(app);

        eventDispatcher.startInternalLog(true);
        // The generation data loaded here is what getSessionUuid returns.
        generationStore.load();
        // Stored as JSON text. If describing the app failed, the object holds only the keys added
        // before the failure.
        preferences.setSessionParams(sessionParams(app).toString());
    }

    private JSONObject sessionParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("package", context.getPackageName())
                    .put("version", packageInfo.versionName)
                    .put("build", packageInfo.versionCode)
                    .put("os", "android")
                    .put("os_version", Build.VERSION.RELEASE)
                    .put("manufacturer", Build.MANUFACTURER)
                    .put("model", Build.MODEL)
                    .put("platform", getPlatform())
                    .put("sdk_version", "1.12.5");
        } catch (Exception e) {
            // Any failure, such as an unknown package or a JSON error, is logged, not thrown, so
            // init goes on.
            ErrorLogger.logError("JalvibexCore", "Failed to describe the app", e);
        }
        return params;
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    public Config getConfig() {
        return config;
    }

    public HashMap<String, Object> getLaunchOptions() {
        return options;
    }

    public <T> T getOption(String key, T defaultValue) {
        return getOption(options, key, defaultValue);
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /** Sending state kept between runs: it lives in the preferences. */
    public Preferences getStorage() {
        return preferences;
    }

    public ResourceStore getResourceStore() {
        return resourceStore;
    }

    public DeviceInfoProvider getDeviceInfoProvider() {
        return deviceInfoProvider;
    }

    public DeviceInfoProvider.ConnectionState getConnectionState() {
        return deviceInfoProvider.getConnectionState(application);
    }

    public LifecycleEvents getEventDispatcher() {
        return eventDispatcher;
    }

    /** Listeners of system events besides the launcher's own: the feedback model. */
    public EventListener getEventListenerHost() {
        return feedbackManager;
    }

    public FeedbackManager getFeedbackManager() {
        return feedbackManager;
    }

    public JalvibexAppearance getAppearance() {
        return appearance;
    }

    public CompositeVideoInfo getScreenInfo() {
        return screenInfo;
    }

    public GenerationStore getGenerationStore() {
        return generationStore;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }

    public CrashCallbacks getCrashHandler() {
        return crashHandler;
    }

    public SecureViews getSecureViews() {
        return secureViews;
    }

    public WebViewEventHandler getWebViewEventHandler() {
        return webViewEventHandler;
    }

    public NetworkMonitor getNetworkEventStore() {
        return NetworkMonitor.getInstance();
    }

    void setActivityTracker(ActivityTracker activityTracker) {
        this.activityTracker = activityTracker;
    }

    /** Tells whether a secure activity is in front. */
    public ActivityTracker getSecureState() {
        return activityTracker;
    }

    public ActivityLifecycleListener getActivityListener() {
        return activityListener;
    }

    void setActivityListener(ActivityLifecycleListener activityListener) {
        this.activityListener = activityListener;
    }

    public AppLifecycleTracker getAppLifecycleTracker() {
        return appLifecycleTracker;
    }

    void setAppLifecycleTracker(AppLifecycleTracker appLifecycleTracker) {
        this.appLifecycleTracker = appLifecycleTracker;
    }

    public NoVideoReason getNoVideoReason() {
        return noVideoReason;
    }

    public void setNoVideoReason(NoVideoReason noVideoReason) {
        this.noVideoReason = noVideoReason;
    }

    /** Video is recorded only when the option allows it and the native encoder support loaded. */
    void configureVideo(boolean nativeLoaded, boolean ndkLoaded) {
        // The option alone is not enough: without the native support video stays off.
        // setVideoEnabled can later override the result.
        videoEnabled = config.isVideoEnabled() && nativeLoaded;
    }

    void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public InternalVideoMode getVideoMode() {
        // The mode depends only on the flag last set by configureVideo or setVideoEnabled.
        return videoEnabled ? InternalVideoMode.Video : InternalVideoMode.None;
    }

    /** Storage on the SD card was asked for and its permission is missing. */
    public boolean isStoragePermissionNeeded() {
        // False whenever the SD card option is off, and true before init as well when it is on,
        // since isPermissionGranted needs a context.
        return config.isUseSdCard() && !RequestPermissionsActivity.isPermissionGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** From the free space of the library's storage, checked at most every five seconds. */
    public DiskMemoryLevel getDiskMemoryLevel() {
        // The volatile field is read once into a local, so the null check and the use see the same
        // store.
        ResourceStore store = resourceStore;
        long now = System.currentTimeMillis();
        // diskMemoryCheckedAt starts at 0, so the first call checks. After a check at 12000 ms, a
        // call at 15000 returns the stored level and one at 17001 checks again. Before init the
        // level stays Normal.
        if (store != null && now - diskMemoryCheckedAt > 5000) {
            diskMemoryCheckedAt = now;
            long free = store.getFreeSpace();
            diskMemoryLevel = free < FREE_SPACE_CRITICAL ? DiskMemoryLevel.Critical
                    : free < FREE_SPACE_LOW ? DiskMemoryLevel.Low : DiskMemoryLevel.Normal;
        }
        return diskMemoryLevel;
    }

    /** The report server turned this device off. */
    public boolean isDisabledRemotely() {
        // Before init there are no preferences, so the device does not count as turned off
        // remotely.
        CreateSessionResponse session = preferences == null ? null : preferences.getSessionResponse();
        return session != null && session.disabled;
    }

    /** Not launched yet, or turned off by the server. */
    public boolean isDisabled() {
        return application == null || isDisabledRemotely();
    }

    void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isResumed() {
        // Both are needed: started and not paused.
        return started && !paused;
    }

    void setServiceMode(boolean serviceMode) {
        // Written into the live options map, which Config reads, so the next reads of this option
        // see it.
        options.put(Jalvibex.Option.ServiceMode, serviceMode);
    }

    /** The email the app set, or else the one the user typed for feedback. */
    public String getEmail() {
        // Stored encoded; when there are no preferences or the decoded value is null, the
        // user-typed email is used.
        String email = preferences == null ? null : AppInfoHelper.decode(preferences.getEmail());
        return email != null ? email : getUserEmail();
    }

    void setEmail(String email) {
        // Needs init to have run, since preferences is used without a null check.
        preferences.setEmail(AppInfoHelper.encode(email));
        AppInfoHelper.saveAppInfo(this, email);
    }

    public String getUserEmail() {
        return preferences == null ? null : preferences.getUserEmail();
    }

    public void setUserEmail(String email) {
        // Needs init to have run as well.
        preferences.setUserEmail(email);
    }

    public String getSessionUuid() {
        return generationStore.getGenerationData();
    }

    /** The screen as it was when recording last stopped, or else as it is now. */
    public Bitmap getScreenshot() {
        Bitmap screenshot = generationStore.getScreenshot();
        // Falls back to a live capture, which can itself be null, for example when a secure screen
        // is in front.
        return screenshot != null ? screenshot : ScreenCapture.getInstance().capture();
    }

    String getAppToken() {
        return appToken;
    }

    void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    void setBuildUuid(String buildUuid) {
        this.buildUuid = buildUuid;
    }

    /** Stands for the app build when the manifest names none: the same for the same package version. */
    String getDefaultBuildUuid() {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // A name-based UUID of "package:versionName:versionCode", so "com.example:1.2:34"
            // gives the same id on every run and device.
            return UUID.nameUUIDFromBytes((info.packageName + ":" + info.versionName + ":" + info.versionCode).getBytes("UTF-8")).toString();
        } catch (Exception e) {
            // Any failure, including a NullPointerException when application is not set yet,
            // yields null.
            return null;
        }
    }

    public int getMaxNetworkBodySize() {
        Object value = options.get(Jalvibex.Option.MaxNetworkBodySize);
        // A missing value or one that is not a Number gives 10240.
        return value instanceof Number ? ((Number) value).intValue() : 10240;
    }

    /** "android", or the wrapper's type ("unity", "xamarin", ...) when one launched the library. */
    @SuppressWarnings("unchecked")
    public String getPlatform() {
        Object wrapper = options.get("wrapper_info");
        // wrapper_info must be a Map; any other value, or a map with no type, gives "android".
        Object type = wrapper instanceof Map ? ((Map<String, Object>) wrapper).get("type") : null;
        return type == null ? "android" : type.toString();
    }

    void setEventsState(HashMap<String, TraceEvent> eventsState) {
        this.eventsState = eventsState;
    }

    public HashMap<String, TraceEvent> getEventsState() {
        return eventsState;
    }

    void setAttribute(String name, Object value) {
        synchronized (attributes) {
            // A null value removes the name, so the map never holds null values.
            if (value == null) {
                attributes.remove(name);
            } else {
                attributes.put(name, value);
            }
        }
    }

    Object getAttribute(String name) {
        synchronized (attributes) {
            return attributes.get(name);
        }
    }

    void clearAllAttributes() {
        synchronized (attributes) {
            attributes.clear();
        }
    }

    public HashMap<String, Object> getAttributes() {
        synchronized (attributes) {
            // Returns a copy made under the lock, so callers can iterate it without holding the
            // lock or seeing later changes.
            return new HashMap<>(attributes);
        }
    }

    public String getBuildUuid() {
        return buildUuid;
    }

    /**
     * Private: instances come only from getInstance.
     */
    private JalvibexCore() {
    }
}
