package com.jalvibex.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.jalvibex.library.activity.FeedbackActivity;
import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.attachment.ReportAttachmentsProvider;
import com.jalvibex.library.capture.ScreenCapture;
import com.jalvibex.library.crash.CrashCallbacks;
import com.jalvibex.library.data.AppLifecycleListener;
import com.jalvibex.library.data.JalvibexAppearance;
import com.jalvibex.library.data.CompositeVideoInfo;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.data.ReportType;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.encode.mediacodec.MediaCodecSupport;
import com.jalvibex.library.events.ActivityLifecycleListener;
import com.jalvibex.library.events.ActivityTracker;
import com.jalvibex.library.events.AppLifecycleTracker;
import com.jalvibex.library.events.JalvibexLogLevel;
import com.jalvibex.library.events.CompositeEventListener;
import com.jalvibex.library.events.EventListener;
import com.jalvibex.library.events.EventSource;
import com.jalvibex.library.events.RecordingLifecycle;
import com.jalvibex.library.events.TraceProvider;
import com.jalvibex.library.events.dispatch.LifecycleEvents;
import com.jalvibex.library.events.video.VideoEventSource;
import com.jalvibex.library.feedback.OnNewFeedbackListener;
import com.jalvibex.library.logs.LogCollector;
import com.jalvibex.library.logs.LogFilter;
import com.jalvibex.library.nativecrash.NativeCrashHandler;
import com.jalvibex.library.network.NetworkEventFilter;
import com.jalvibex.library.network.NetworkMonitor;
import com.jalvibex.library.resourcestore.Preferences;
import com.jalvibex.library.send.SendBundleActivity;
import com.jalvibex.library.send.SendBundleManager;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.ScreenshotAttrs;
import com.jalvibex.library.serverapi.data.event.GeneralEvent;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.util.AppUtils;
import com.jalvibex.library.util.JalvibexLogger;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ExceptionUtils;
import com.jalvibex.library.util.NetworkLogging;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.ThreadHelper;
import com.jalvibex.library.util.gui.GuiUtils;
import com.jalvibex.library.util.gui.ViewUtils;
import com.jalvibex.library.video.VideoCompat;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import com.squareup.seismic.ShakeDetector;

public class Jalvibex {

    /**
     * Option keys as looked up in the options map. Some string values differ from the constant
     * names, for example MaxNetworkBodySize is "bodySizeLimit", and the string value is what
     * counts.
     */
    public static class Option {
        /**
         * Enables handling of crash reports.
         */
        public static final String CrashReport = "CrashReport";

        /**
         * Enables native (NDK) crash reports.
         */
        public static final String NdkCrashReport = "NdkCrashReport";

        /**
         * Enables the report trigger in the notification bar.
         */
        public static final String NotificationBarTrigger = "NotificationBarTrigger";

        /**
         * Enables capturing of device and network names.
         */
        public static final String CaptureDeviceAndNetworkNames = "CaptureDeviceAndNetworkNames";

        /**
         * Enables capturing of logs.
         */
        public static final String CaptureLogs = "CaptureLogs";

        /**
         * Configures the logging level of sessions by setting it to one of the declared logging levels.
         */
        public static final String LogLevel = "LogLevel";

        /**
         * When set, enables Jalvibex to capture the mobile device screen.
         */
        public static final String VideoEnabled = "VideoEnabled";

        /**
         * Configures the maximum recording time of a single session.
         */
        public static final String MaxRecordingTime = "MaxRecordingTime";

        /**
         * Sets the scale of the video frame.
         */
        public static final String VideoScale = "VideoScale";

        /**
         * The number of frames per second to capture.
         */
        public static final String FrameRate = "FrameRate";

        /**
         * Set to false to disable automatic screenshot capture.
         */
        public static final String ScreenshotEnabled = "ScreenshotEnabled";

        /**
         * Sets the default severity of crash reports.
         */
        public static final String DefaultCrashPriority = "JalvibexDefaultCrashPriority";

        /**
         * Sets the default severity of bug reports.
         */
        public static final String DefaultBugPriority = "JalvibexDefaultBugPriority";

        /**
         * Sets the maximum size of stored data.
         */
        public static final String MaxDataSize = "MaxDataSize";

        /**
         * Enables network monitoring.
         */
        public static final String MonitorNetwork = "MonitorNetwork";

        /**
         * Enables the priority selector in the report dialog.
         */
        public static final String ReportPrioritySelector = "JalvibexReportPrioritySelector";

        /**
         * Sets the maximum size of recorded network bodies.
         */
        public static final String MaxNetworkBodySize = "bodySizeLimit";

        /**
         * Enables shake trigger for Jalvibex UI.
         */
        public static final String ShakeToTrigger = "ShakeToReport";

        /**
         * Sets the video recording mode.
         */
        public static final String VideoMode = "VideoMode";

        /**
         * Enables the extended video mode.
         */
        public static final String ExtendedVideoMode = "ExtendedVideoMode";

        /**
         * When set, allows you to instruct Jalvibex to only attempt uploading of sessions
         * to the Jalvibex server once connected to a WiFi access point.
         */
        public static final String WifiOnlyUpload = "WifiOnlyUpload";

        /**
         * Instructs Jalvibex to use the SD card for storage.
         */
        public static final String UseSdCard = "UseSdCard";

        /**
         * When set, forces Jalvibex to record request bodies that are with content type other
         * than text or JSON (e.g. raw body is with content type application/octet-stream).
         */
        public static final String RecordHttpBodyWithoutType = "RecordHttpBodyWithoutType";

        /**
         * Enables service mode.
         */
        public static final String ServiceMode = "ServiceMode";

    }

    private static Jalvibex instance = null;

    /**
     * The single instance is created lazily, under the class lock.
     */
    static Jalvibex getInstance() {
        if (instance == null) {
            synchronized (Jalvibex.class) {
                if (instance == null) {
                    instance = new Jalvibex();
                }
            }
        }

        return instance;
    }

    public static final String logTag = Jalvibex.class.getSimpleName();
    private static final String internalTag = Jalvibex.class.getSimpleName() + "e";

    private volatile boolean launched;
    private boolean launchedWithActivity;
    private boolean backgroundMode;
    private boolean activityFlowActive;
    private ShakeDetector shakeDetector;
    private volatile RecordingState state = RecordingState.Paused;
    private volatile RecordingState previousState;
    private ScreenCapture recorder;
    private LogCollector logCollector;
    private final ArrayList<EventSource> eventSources = new ArrayList<>();
    private final Object lock = new Object();
    private WeakReference<Application> applicationRef;
    private WeakReference<Activity> activityRef;
    private ServiceModeConfig pendingServiceMode;

    private final ScreenCapture.ScreenCaptureListener screenCaptureListener = new ScreenCapture.ScreenCaptureListener() {

        @Override
        public void onResumeFinished() {
            if (JalvibexCore.getInstance().getNoVideoReason() == NoVideoReason.RecordingNotStarted) {
                JalvibexCore.getInstance().setNoVideoReason(NoVideoReason.Unknown);
            }

            synchronized (lock) {
                // Process identity and app info.
                if (AppInfoHelper.isIdentityMissing(JalvibexCore.getInstance().getPreferences())) {
                    AppInfoHelper.ensureAppInfo(JalvibexCore.getInstance());
                    SendBundleManager.getInstance().refreshSession();
                } else if (AppInfoHelper.syncAppInfo(JalvibexCore.getInstance())) {
                    SendBundleManager.getInstance().resetSession();
                }

                RecordingState prevState = state;
                setState(RecordingState.ScreenCaptureResumeFinished);
                // stopRecordingNow only turned the state into PauseRequested while capture was
                // starting. Now that the state is ScreenCaptureResumeFinished, a second stop
                // request can really pause it.
                if (prevState == RecordingState.PauseRequested) {
                    stopRecordingAsync();
                } else if (getApplication() != null) {
                    if (JalvibexCore.getInstance().getConfig().isShakeToTrigger()) {
                        SensorManager sensorManager = (SensorManager) getApplication().getSystemService(Context.SENSOR_SERVICE);
                        shakeDetector.start(sensorManager);
                    }
                    showNotificationIfNeeded();
                }
            }
        }
    };

    private final CrashCallbacks.CrashListener crashListener = new CrashCallbacks.CrashListener() {
        @Override
        public void onCrash(CrashInfo crashInfo) {
            // Recording stops asynchronously, and the crash bundle is stored with video info from
            // the current screen. The generation store is reset only after the bundle has been
            // handed over.
            stopRecordingAsync();

            crashInfo.uuid = JalvibexCore.getInstance().getSessionUuid();

            SendBundleInfo bundle = new SendBundleInfo(
                    JalvibexCore.getInstance().getNoVideoReason(),
                    crashInfo.exception.name,
                    crashInfo.exception.reason,
                    JalvibexCore.getInstance().getConfig().getDefaultPriority()
            );
            bundle.Type = Report.Type.Crash;
            bundle.CrashInfo = crashInfo;
            bundle.Email = JalvibexCore.getInstance().getEmail();

            sendBundle(bundle, true);
            JalvibexCore.getInstance().getGenerationStore().reset();
        }
    };

    private final EventListener appStateListener = new EventListener() {
        @Override
        public void onEvent(final String eventName, final Object value) {
            // Events that arrive before launch, or after stop, are ignored.
            if (!launched) {
                return;
            }

            if ("app_state".equals(eventName)) {
                // App state changes are handled off the calling thread. Any failure is logged and
                // never rethrown into the app.
                ThreadHelper.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            onAppStateChanged(LifecycleEvents.AppState.fromString(value.toString()));
                        } catch (Exception | OutOfMemoryError ex) { // Do not crash the app.
                            JalvibexLogger.error(internalTag, "Failed to handle app state change.", ex);
                        }
                    }
                });
            }
        }
    };

    private final ShakeDetector.Listener shakeListener = new ShakeDetector.Listener() {
        @Override
        public void hearShake() {
            startSendBundle(ReportType.ShakeDevice, null, null);
        }
    };

    private NotificationHelper notificationHelper = new NotificationHelper();
    private final ActivityTracker activityTracker = new ActivityTracker();

    private final AppLifecycleListener lifecycleListener = new AppLifecycleListener() {

        @Override
        public void onFirstActivityCreated(Bundle savedInstanceState) {
            // Only a fresh start (no saved state) marks the capture as restored. onActivityCreated
            // resets it for recreated activities.
            if (savedInstanceState == null) {
                ScreenCapture.getInstance().setRestored(true);
            }
        }
    };

    private final ActivityLifecycleListener activityListener = new ActivityLifecycleListener() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (lock) {
                // A restored activity marks the capture as not restored, which overrides the value
                // set for the first created activity.
                if (savedInstanceState != null) {
                    ScreenCapture.getInstance().setRestored(false);
                }

                // Start listening for the created activity while the listeners are being resumed.
                if (state == RecordingState.ListenersResumed ||
                        state == RecordingState.WaitingForStoragePermission ||
                        state == RecordingState.ScreenCaptureResumeStarted) {
                    startListeningFor(activity);
                    activityFlowActive = true;
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the first started activity is stored here. onActivityResumed always replaces
            // the reference with the resumed one.
            if (getLastActivity() == null) {
                activityRef = new WeakReference<>(activity);
            }

            // Notify listener.
            if (JalvibexCore.getInstance().getActivityListener() != null) {
                JalvibexCore.getInstance().getActivityListener().onActivityStarted(activity);
            }



            // Start video and network events recording.
            synchronized (lock) {
                // Only one start per created-to-stopped flow. The flag is cleared in
                // onActivityStopped.
                if (!activityFlowActive) {
                    if (state == RecordingState.ListenersResumed ||
                            state == RecordingState.WaitingForStoragePermission ||
                            state == RecordingState.ScreenCaptureResumeStarted) {
                        startListeningFor(activity);
                    } else if (!JalvibexCore.getInstance().getSecureState().isBlocked()) {
                        // A started activity ends background mode unless a secure activity is
                        // blocking. Listening restarts because background mode had stopped it.
                        if (backgroundMode) {
                            setBackgroundMode(false);
                            startListeningFor(activity);
                        }
                    }
                }

                // Show background notification bar if the screen capture is already running.
                if (state == RecordingState.ScreenCaptureResumeFinished) {
                    showNotificationIfNeeded();
                }
            }

            // Notify trackers.
            JalvibexCore.getInstance().getAppLifecycleTracker().getListener().onActivityStarted(activity);
            if (JalvibexCore.getInstance().getSecureViews() != null) {
                JalvibexCore.getInstance().getSecureViews().onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityRef = new WeakReference<>(activity);

            // Notify listener.
            if (JalvibexCore.getInstance().getActivityListener() != null) {
                JalvibexCore.getInstance().getActivityListener().onActivityResumed(activity);
            }

            // Notify trackers with activity reference.
            if (recorder != null) {
                recorder.getActivityListener().onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (JalvibexCore.getInstance().getActivityListener() != null) {
                JalvibexCore.getInstance().getActivityListener().onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(final Activity activity) {

            // Notify listeners and common trackers.
            if (JalvibexCore.getInstance().getActivityListener() != null) {
                JalvibexCore.getInstance().getActivityListener().onActivityStopped(activity);
            }

            // Notify trackers with activity reference.
            if (recorder != null) {
                recorder.getActivityListener().onActivityStopped(activity);
            }

            synchronized (lock) {
                activityFlowActive = false;
            }

            // Hide background notification bar when no activities are running.
            if (activityTracker != null && activityTracker.getStartedCount() == 0) {
                notificationHelper.hideNotification(getApplication());
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (lock) {
                // Destroying the permission activity mid-resume is the point where startRecording
                // can reach recorder.start again, so the pipeline is restarted for the last
                // tracked activity.
                if (activity instanceof RequestPermissionsActivity && (
                        state == RecordingState.ListenersResumed ||
                                state == RecordingState.WaitingForStoragePermission ||
                                state == RecordingState.ScreenCaptureResumeStarted)
                        ) {
                    // Restart the pipeline for the last activity.
                    restartForLastActivity();
                }
            }
        }
    };

    private final TraceProvider traceProvider = new TraceProvider() {
        @Override
        public HashMap<String, TraceEvent> getTraces() {
            HashMap<String, TraceEvent> res = new HashMap<>();
            for (EventSource source : eventSources) {
                HashMap<String, TraceEvent> traces = source.getTraces();
                if (traces != null) {
                    res.putAll(traces);
                }
            }

            // Keys are merged in order, so a later source overwrites an earlier one with the same
            // key, and the Unity adapter's traces overwrite all. The merged map is also stored as
            // the current events state.
            HashMap<String, TraceEvent> unityTraces = JalvibexUnityAdapter.getEventsState();
            if (unityTraces != null) {
                synchronized (unityTraces) {
                    res.putAll(unityTraces);
                }
            }

            JalvibexCore.getInstance().setEventsState(res);
            return res;
        }
    };

    private Jalvibex() {
        // Listen for the first created activity to configure ScreenCapture.
        activityTracker.setAppLifecycleListener(lifecycleListener);
    }

    /**
     * Initializes and enables Jalvibex in your application.
     *
     * @param app     the application that is running
     * @param token   the mobile application token
     * @param options map of options
     */
    public static void launch(Application app, String token, HashMap<String, Object> options) {
        launchInternal(app, null, token, options);
    }

    /**
     * Initializes and enables Jalvibex in your application.
     *
     * @param app   the application that is running
     * @param token the mobile application token
     */
    public static void launch(Application app, String token) {
        launch(app, token, null);
    }

    /**
     * Initializes and enables Jalvibex in your application.
     *
     * @param activity activity that starts first.
     * @param token    the mobile application token
     */
    public static void launch(Activity activity, String token) {
        launch(activity, token, null);
    }

    /**
     * Initializes and enables Jalvibex in your application.
     *
     * @param activity activity that starts first.
     * @param token    the mobile application token
     * @param options  map of options
     */
    public static void launch(Activity activity, String token, HashMap<String, Object> options) {
        if (activity != null) {
            // This is set even if the launch is rejected later.
            getInstance().launchedWithActivity = true;
            launchInternal(activity.getApplication(), activity, token, options);
        } else {
            Log.w(internalTag, "Jalvibex was not launched, because given activity is null");
        }
    }

    private static void launchInternal(final Application app, final Activity activity, String token, HashMap<String, Object> options) {
        logWrapperInfo(options);
        JalvibexLogger.info(internalTag, "Jalvibex.launch() method called", true);

        // Launch requires API level 14 or higher.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.e(logTag, "Jalvibex was not launched, because app build version " + Build.VERSION.SDK_INT + " is less than minimum: 14");
            return;
        }

        if (StringUtils.isNullOrEmpty(token)) {
            Log.e(logTag, "Jalvibex was not launched, because app token is null or empty.");
            return;
        }

        final Jalvibex jalvibex = getInstance();
        try {
            synchronized (jalvibex.lock) {
                LaunchState launchState = new LaunchState(false);
                boolean videoReady;

                // A second launch while launched does not re-initialize anything. It only stores
                // the service mode for the next recording start and never marks video as ready.
                if (jalvibex.launched) {
                    // Already launched: remember the service mode for the next recording start.
                    jalvibex.pendingServiceMode = new ServiceModeConfig(readServiceMode(options, false));
                    videoReady = false;
                } else {
                    // Early references collection.
                    jalvibex.applicationRef = new WeakReference<>(app);
                    if (activity != null) {
                        jalvibex.activityRef = new WeakReference<>(activity);
                        initSecureViews();
                        ScreenCapture.getInstance().setRestored(true);
                    }

                    // Load native libraries unless running as an instant app.
                    boolean isInstantApp = AppUtils.isInstantApp(app);
                    boolean forceNDKCrashReport = JalvibexCore.getOption(options, Option.NdkCrashReport, false);
                    if (!isInstantApp) {
                        MediaCodecSupport.load(app, forceNDKCrashReport);
                    }

                    // Apply the options provided by the user.
                    JalvibexCore core = JalvibexCore.getInstance();
                    core.init(app, options, token);
                    // Returning here leaves launched false, so a later launch runs the full
                    // initialization again.
                    if (core.isDisabledRemotely()) {
                        Log.w(logTag, "Jalvibex was disabled on this device remotely");
                        return;
                    }

                    if (isInstantApp) {
                        core.configureVideo(false, false);
                        core.setNoVideoReason(NoVideoReason.InstantApp);

                    } else {
                        // Configure video based on the loaded native libraries.
                        core.configureVideo(MediaCodecSupport.nativeLoaded, MediaCodecSupport.ndkLoaded);
                        if (!MediaCodecSupport.nativeLoaded) {
                            JalvibexLogger.warn(internalTag, "Disable video recording, because was not able to load native libraries.");
                            core.setNoVideoReason(NoVideoReason.UnsupportedDevice);
                        }

                        if (forceNDKCrashReport && !MediaCodecSupport.ndkLoaded) {
                            Log.w(logTag, "Can't load \"jalvibex-android-ndk\" library resources. Is it added to the app's dependency list?");
                            JalvibexLogger.warn(internalTag, "Can't load \"jalvibex-android-ndk\" library resources. Is it added to the app's dependency list?");
                        }
                    }

                    // Check the stored state.
                    launchState = jalvibex.checkStoredState();

                    core.getEventDispatcher().setTraceProvider(jalvibex.traceProvider);

                    // Update identity and crash handling.
                    String buildUuid = resolveBuildUuid(app, token);
                    JalvibexLogger.info(internalTag, "Got build UUID from wrapper: " + buildUuid, true);
                    storeBuildUuid(token, buildUuid);
                    if (core.getConfig().isCrashReportEnabled()) {
                        core.getCrashHandler().addListener(jalvibex.crashListener);
                    }

                    // Video and event handling.
                    videoReady = JalvibexCore.getInstance().getConfig().isVideoEnabled() && MediaCodecSupport.nativeLoaded;
                    SendBundleManager.getInstance().start(token);
                    if (core.getConfig().isCrashReportEnabled()) {
                        NativeCrashHandler.handleNativeCrashes(MediaCodecSupport.ndkLoaded, logTag);
                    }

                    // Background mode.
                    jalvibex.backgroundMode = core.getPreferences().readBackgroundMode(false);

                    // Shake listener initialization.
                    if (jalvibex.shakeDetector == null) {
                        jalvibex.shakeDetector = new ShakeDetector(jalvibex.shakeListener);
                    }

                    // Event sources initialization.
                    jalvibex.initModules(app, activity);
                    if (activity != null && !core.getSecureState().isBlocked() && jalvibex.backgroundMode) {
                        jalvibex.setBackgroundMode(false);
                    }

                    jalvibex.setupEventDispatcher();
                    jalvibex.launched = true;
                }

                // check if video is ready or not
                launchState.videoReady = VideoCompat.check(videoReady, logTag);
                // Video that becomes ready at launch always forces a restart instead of a plain
                // start.
                launchState.restartRequired |= launchState.videoReady;

                // notify event manager that application is just launched
                if (!launchState.restartRequired) {
                    jalvibex.onAppStateChanged(LifecycleEvents.AppState.Foreground);
                }

                // In background mode nothing is started here. Recording picks up when the mode is
                // cleared on the next started activity or session end.
                if (!jalvibex.backgroundMode) {
                    jalvibex.applyLaunchState(launchState, activity);
                }

                // Mark session as not stopped.
                jalvibex.setEventsEnabled(true);
                JalvibexCore.getInstance().getPreferences().setStopped(false);

                Log.i(logTag, "Jalvibex launched successfully");
            }
        } catch (Exception | OutOfMemoryError ex) {
            Log.w(logTag, "Jalvibex failed to launch");   // Do not crash the app
            JalvibexLogger.error(internalTag, "Failed to launch.", ex);
        }
    }

    /**
     * Allows user to submit a report and see/reply to feedback.
     * <p>
     * If the given context is null, the current context of the activity tracker is used.
     *
     * @param context context that is used to start the feedback activity
     */
    public static void showFeedbackActivity(Context context) {
        if (getInstance().launched) {
            // Pause recording.
            getInstance().stopRecordingAsync();

            JalvibexCore.getInstance().getAppLifecycleTracker().onResume();
            // Background mode is set before the context lookup, so it stays set even when no
            // context is found and the method returns.
            getInstance().setBackgroundMode(true);

            if (context == null && getInstance().activityTracker != null) {
                context = getInstance().activityTracker.getCurrentContext();
            }

            if (context == null) {
                return;
            }

            Intent intent = new Intent(context, FeedbackActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        } else {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.showFeedbackActivity()");
        }
    }

    /**
     * @param listener new feedback listener
     */
    public static void setOnNewFeedbackListener(OnNewFeedbackListener listener) {
        JalvibexCore.getInstance().getFeedbackManager().setOnNewFeedbackListener(listener);
    }

    /**
     * Sets the default Jalvibex feedback greeting message.
     *
     * @param value default feedback greeting
     */
    public static void setDefaultFeedbackGreeting(String value) {
        JalvibexCore.getInstance().getFeedbackManager().setDefaultGreeting(value);
    }

    /**
     * Getter of the Jalvibex appearance
     * This will return Jalvibex appearance attributes that can be modified to change
     * user interface of Jalvibex.
     *
     * @return current jalvibex appearance configuration
     */
    public static JalvibexAppearance getAppearance() {
        return JalvibexCore.getInstance().getAppearance();
    }

    /**
     * Adds Jalvibex network logging to the given OkHttp builder.
     *
     * @return the builder with Jalvibex network logging
     */
    public static OkHttpClient.Builder addNetworkLoggingToOkHttpBuilder(OkHttpClient.Builder builderInstance) {
        return NetworkLogging.addLogging(builderInstance);
    }

    /**
     * Adds Jalvibex network logging to the given OkHttp2 client.
     */
    public static void addNetworkLoggingToOkHttpClient(com.squareup.okhttp.OkHttpClient client) {
        NetworkLogging.addLogging(client);
    }

    /**
     * Creates an OkHttp WebSocket that is monitored by Jalvibex.
     */
    public static WebSocket newOkHttpWrappedWebSocket(OkHttpClient client, Request request, WebSocketListener listener) {
        return NetworkLogging.newWebSocket(client, request, listener);
    }

    private static LifecycleEvents getEventBus() {
        return JalvibexCore.getInstance().getEventDispatcher();
    }

    /**
     * Add a custom log entry
     * This will log a string message to the Jalvibex local events store.
     *
     * @param log
     */
    public static void log(String log) {
        getEventBus().log(log);
    }

    /**
     * Adds a custom log entry with provided severity
     * This will log a string message to the Jalvibex local events store.
     *
     * @param log
     * @param severity
     */
    public static void log(String log, JalvibexLogLevel severity) {
        getEventBus().log(log, severity);
    }

    /**
     * Traces custom event with provided key-value pair.
     * This will log a key value pair message to the Jalvibex state events store.
     *
     * @param key
     * @param value
     */
    public static void trace(String key, Object value) {
        getEventBus().trace(key, new TraceEvent().withValue(value));
    }

    /**
     * Bookmarks a custom event into the Jalvibex event store
     *
     * @param eventName event name
     */
    public static void event(String eventName) {
        getEventBus().event(new GeneralEvent().withName(eventName));
    }

    /**
     * Bookmarks a custom event into the Jalvibex event store
     *
     * @param eventName       event name
     * @param userDefinedData user info
     */
    public static void event(String eventName, HashMap<String, Object> userDefinedData) {
        getEventBus().event(new GeneralEvent().withName(eventName).withParams(userDefinedData));
    }

    /**
     * Bookmarks a custom event into the Jalvibex event store
     *
     * @param eventName       event name
     * @param userDefinedData user info
     */
    public static void event(String eventName, HashMap<String, Object> userDefinedData, long time) {
        getEventBus().event(new GeneralEvent(time).withName(eventName).withParams(userDefinedData));
    }

    /**
     * Displays a report from the code
     */
    public static void showReportDialog() {
        if (!getInstance().launched) {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.showReportDialog()");
            return;
        }

        getInstance().startSendBundle(ReportType.DialogFromCode, getCallerOrigin(), null);
    }

    /**
     * Displays a report pre-populated with a description, steps to reproduce and
     * default severity
     *
     * @param summary           summary
     * @param stepsToReproduce  stepsToReproduce
     * @param defaultSeverity   default priority
     */
    public static void showReportDialog(String summary, String stepsToReproduce, IssueSeverity defaultSeverity) {
        if (!getInstance().launched) {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.showReportDialog()");
            return;
        }

        SendBundleInfo bundle = new SendBundleInfo(
                JalvibexCore.getInstance().getNoVideoReason(),
                summary,
                stepsToReproduce,
                defaultSeverity
        );
        getInstance().startSendBundle(ReportType.DialogFromCode, getCallerOrigin(), bundle);
    }

    /**
     * Runs UI for device triggered reports.
     */
    /* package */ static void startReport(ReportType type) {
        getInstance().startSendBundle(type, getCallerOrigin(), null);
    }

    /**
     * Uploads a report with the specified details in a programmatic way.
     * This method uploads the report in background without showing any UI to the user.
     *
     * @param summary          short summary/description of the issue
     * @param stepsToReproduce the steps that need to be taken to reproduce the issue that
     *                         is being reported
     * @param defaultSeverity  the default severity of the report
     */
    public static void upload(String summary, String stepsToReproduce, IssueSeverity defaultSeverity) {
        if (!getInstance().launched) {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.upload()");
            return;
        }
        // A null severity falls back to the configured default priority.
        IssueSeverity severity = defaultSeverity != null
                ? defaultSeverity
                : JalvibexCore.getInstance().getConfig().getDefaultPriority();

        SendBundleInfo bundle = new SendBundleInfo(
                JalvibexCore.getInstance().getNoVideoReason(),
                summary,
                stepsToReproduce,
                severity
        );
        bundle.Type = Report.Type.Bug;
        bundle.Email = JalvibexCore.getInstance().getEmail();
        bundle.IssueSource = new CreateIssueRequest.Source(ReportType.Upload.toString());
        bundle.IssueSource.origin = getCallerOrigin();
        getInstance().sendAndRestart(bundle, true);
    }

    /* package private */
    static void submitReport(SendBundleInfo sendInfo, boolean stopVideo) {
        // Stopping video attaches a screenshot and sends with the current screen info. Otherwise
        // the report is sent with empty video info.
        if (stopVideo) {
            // attach screenshot
            attachScreenshot(sendInfo);
            getInstance().sendBundle(sendInfo, true);
        } else {
            getInstance().flushAndSend(sendInfo, true, false);
        }
        JalvibexCore.getInstance().getGenerationStore().reset();
    }

    /**
     * Logs the details of a caught exception without interrupting the running application.
     * In Jalvibex, the captured exception will be displayed as a handled exception.
     *
     * @param throwable exception object
     */
    public static void logException(Throwable throwable) {
        if (!getInstance().launched) {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.logException()");
            return;
        }

        if (throwable == null) {
            return;
        }

        // When an OutOfMemoryError is anywhere in the cause chain, recording stops before the
        // report is built.
        boolean hasOOM = ExceptionUtils.hasSpecificException(throwable, OutOfMemoryError.class);
        if (hasOOM) {
            getInstance().stopRecordingAsync();
        }

        CrashInfo crashInfo = new CrashInfo(Thread.currentThread(), throwable, true);
        crashInfo.uuid = JalvibexCore.getInstance().getSessionUuid();
        crashInfo.timestamp = System.currentTimeMillis();

        SendBundleInfo bundle = new SendBundleInfo(
                JalvibexCore.getInstance().getNoVideoReason(),
                "Handled " + crashInfo.exception.name,
                crashInfo.exception.reason,
                IssueSeverity.Medium
        );
        bundle.Type = Report.Type.Error;
        bundle.CrashInfo = crashInfo;
        bundle.Email = JalvibexCore.getInstance().getEmail();

        getInstance().sendAndRestart(bundle, false);
    }

    /**
     * Reports the details of an exception described by the given exception info.
     * Handled exceptions are reported as errors, unhandled ones as crashes.
     */
    /* package private */
    static void reportException(CrashInfo.ExceptionInfo exceptionInfo, boolean handled) {
        if (!getInstance().launched) {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.logException()");
            return;
        }

        // The check is a case-insensitive substring match on the reported exception name, and a
        // null name never matches.
        boolean hasOOM = exceptionInfo.name != null && exceptionInfo.name.toLowerCase().contains("outofmemoryexception");
        if (hasOOM) {
            getInstance().stopRecordingAsync();
        }

        CrashInfo crashInfo = new CrashInfo(Thread.currentThread(), exceptionInfo, handled);
        JalvibexCore core = JalvibexCore.getInstance();
        crashInfo.uuid = core.getSessionUuid();
        crashInfo.timestamp = System.currentTimeMillis();

        // Handled exceptions are sent as errors with Medium severity and a "Handled" prefix.
        // Unhandled ones are sent as crashes with the configured default priority.
        String summary = handled ? "Handled " + crashInfo.exception.name : crashInfo.exception.name;
        SendBundleInfo bundle = new SendBundleInfo(
                core.getNoVideoReason(),
                summary,
                crashInfo.exception.reason,
                handled ? IssueSeverity.Medium : core.getConfig().getDefaultPriority()
        );
        bundle.Type = handled ? Report.Type.Error : Report.Type.Crash;
        bundle.CrashInfo = crashInfo;
        bundle.Email = core.getEmail();
        getInstance().sendAndRestart(bundle, false);
    }


    /**
     * This method indicates to Jalvibex that a particular activity is sensitive.
     *
     * @param activityName activity name to be secure
     */
    public static void addSecureActivity(String activityName) {
        getInstance().activityTracker.addSecureActivity(activityName);
    }

    /**
     *
     * This method indicates to Jalvibex to no longer consider a particular activity as sensitive.
     *
     * @param activityName activity name to remove from secure
     */
    public static void removeSecureActivity(String activityName) {
        getInstance().activityTracker.removeSecureActivity(activityName);
    }

    /**
     * Determines if a given activity is referenced as sensitive.
     *
     * @param activityName activity name to be secure
     * @return boolean
     */
    public static boolean isSecureActivity(String activityName) {
        return getInstance().activityTracker.isSecureActivity(activityName);
    }

    /**
     * Pauses video recording and monitoring.
     */
    public static void pause() {
        if (getInstance().launched) {
            JalvibexCore.getInstance().setPaused(true);
        } else {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.pause()");
        }
    }

    /**
     * Resumes paused video recording and monitoring.
     */
    public static void resume() {
        if (getInstance().launched) {
            JalvibexCore.getInstance().setPaused(false);
        } else {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.resume()");
        }
    }

    /**
     * Indicates if Jalvibex is currently resumed.
     *
     * @return boolean
     */
    public static boolean isResumed() {
        return JalvibexCore.getInstance().isResumed();
    }

    /**
     * Manually intercepts invoked uncaught exceptions.
     *
     * @param thread    thread
     * @param throwable throwable
     */
    public static void onUncaughtException(Thread thread, Throwable throwable) {
        JalvibexCore.getInstance().getCrashHandler().handleUncaught(thread, throwable, false);
    }

    /**
     * Adds a security rectangle to Jalvibex that will black out the defined area from screenshots and video recording.
     * @param rectangle rectangle to hide
     */
    public static void addSecureRectangle(Rect rectangle) {
        JalvibexCore.getInstance().getSecureViews().addRectangle(rectangle);
    }

    /**
     * Removes the security rectangle from Jalvibex screenshots and video recording.
     * @param rectangle rectangle to remove
     */
    public static void removeSecureRectangle(Rect rectangle) {
        JalvibexCore.getInstance().getSecureViews().removeRectangle(rectangle);
    }

    /**
     * Removes all rectangles from screenshots and video recording.
     */
    public static void removeAllSecureRectangles() {
        JalvibexCore.getInstance().getSecureViews().clearRectangles();
    }

    /**
     * Returns the current security rectangles that are hidden from screenshots and video recording.
     */
    public static ArrayList<Rect> getAllSecureRectangles() {
        return JalvibexCore.getInstance().getSecureViews().getRectangles();
    }

    /**
     * Sets the view that will be blacked out from Jalvibex screenshots and video recording.
     *
     * @param view view that will be blacked out from screenshots and video
     */
    public static void addSecureView(View view) {
        JalvibexCore.getInstance().getSecureViews().addView(view, false);
    }

    /**
     * Sets the web view that will be blacked out from Jalvibex screenshots and video recording.
     *
     * @param view view that will be blacked out from screenshots and video
     */
    public static void addSecureWebView(WebView view) {
        if (getInstance().launched) {
            JalvibexCore.getInstance().getSecureViews().addWebView(view);
        } else {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.addSecureWebView()");
        }
    }

    /**
     * Marks the views of the given types in the given activity as views that will be blacked out
     * from Jalvibex screenshots and video recording.
     *
     * @param viewType bitwise mask for defining view types
     * @param activity activity that contains the sensitive views
     */
    public static void addSecureViews(int viewType, Activity activity) {
        JalvibexCore.getInstance().getSecureViews().addViews(viewType, activity);
    }

    /**
     * Unmarks a given view as sensitive.
     *
     * @param view view that should not be secured to take screenshot anymore
     */
    public static void removeSecureView(View view) {
        JalvibexCore.getInstance().getSecureViews().removeView(view);
    }

    /**
     * Sets the network monitor filter for removing network entries.
     * Helps hide network events.
     *
     * @param eventFilter network event filter
     */
    public static void setNetworkEventFilter(NetworkEventFilter eventFilter) {
        NetworkMonitor.getInstance().setFilter(eventFilter);
    }

    /**
     * Sets the log filter for removing log entries.
     * Helps hide log events.
     *
     * @param eventFilter log event filter
     */
    public static void setLogFilter(LogFilter eventFilter) {
        LogCollector.getInstance().setFilter(eventFilter);
    }

    /**
     * Sets email for the sessions.
     *
     * @param email email value
     */
    public static void setEmail(String email) {
        if (getInstance().launched) {
            JalvibexCore.getInstance().setEmail(email);
        } else {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.setEmail()");
        }
    }

    /**
     * Gets email that was provided to Jalvibex previously.
     */
    public static String getEmail() {
        String rv = null;
        if (getInstance().launched) {
            rv = JalvibexCore.getInstance().getEmail();
        } else {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.getEmail()");
        }
        return rv;
    }

    /**
     * Allows user to attach arbitrary attribute to each jalvibex session.
     * Once an attribute is set to null the value of it will be erased.
     *
     * @param attributeName string representing attribute name
     * @param attributeValue attribute value.
     */
    public static void setAttribute(String attributeName, Object attributeValue) {
        if (getInstance().launched) {
            JalvibexCore.getInstance().setAttribute(attributeName, attributeValue);
        } else {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.setAttribute()");
        }
    }

    /**
     * Erases the value of attribute.
     *
     * @param attributeName string representing attribute name
     */
    public static void clearAttribute(String attributeName) {
        if (getInstance().launched) {
            JalvibexCore.getInstance().setAttribute(attributeName, null);
        } else {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.clearAttribute()");
        }
    }

    /**
     * Retrieves the value of Jalvibex session attribute.
     * Returns null if Jalvibex is not launched.
     *
     * @param attributeName string representing attribute name
     * @return value associated with the given attribute name
     */
    public static Object getAttribute(String attributeName) {
        Object rv = null;
        if (getInstance().launched) {
            rv = JalvibexCore.getInstance().getAttribute(attributeName);
        } else {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.getAttribute()");
        }
        return rv;
    }

    /**
     * Removes all attributes from a Jalvibex session.
     */
    public static void clearAllAttributes() {
        if (getInstance().launched) {
            JalvibexCore.getInstance().clearAllAttributes();
        } else {
            Log.w(logTag, "You need to call Jalvibex.launch() method before Jalvibex.clearAllAttributes()");
        }
    }

    /**
     * Sets custom attachments in addition to the data that is collected by default.
     *
     * @param reportAttachmentsProvider Provides attachments for each bug report.
     */
    public static void setReportAttachmentsProvider(ReportAttachmentsProvider reportAttachmentsProvider) {
        SendBundleManager.getInstance().setAttachmentsProvider(reportAttachmentsProvider);
    }

    /**
     * Stops recording and passes the remaining data for cleanup.
     * <p/>
     * To create a new session right after the current one is closed, call
     * Jalvibex.stop() and then Jalvibex.relaunch().
     */
    public static void stop() {
        // The current data is only queued for cleanup, not sent as a report. After this, public
        // calls that check launched only log a warning until launch or relaunch.
        getInstance().stopRecordingAsync();
        getInstance().sendBundle(null, false);
        JalvibexCore.getInstance().getPreferences().setStopped(true);
        getInstance().launched = false;
    }

    /**
     * Allows user to relaunch Jalvibex (e.g. with new options), when user called stop().
     */
    public static void relaunch() {
        relaunch(null);
    }

    /**
     * Allows user to relaunch Jalvibex (e.g. with new options), when user called stop().
     *
     * @param options  map of options
     */
    public static void relaunch(HashMap<String, Object> options) {
        // applicationRef is set only after a launch got past the token and SDK checks. Relaunch
        // reuses the stored app token.
        if (getInstance().applicationRef == null) {
            Log.w(logTag, "Jalvibex have to be launched before relaunch() method call.");
        } else {
            stop();
            launch(getInstance().applicationRef.get(), JalvibexCore.getInstance().getAppToken(), options);
        }
    }

    private static String getCallerOrigin() {
        String result = null;

        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements != null && elements.length > 2) {
            // find first not internal call
            for (int i = 2; i < elements.length; ++i) {
                if (elements[i].getClassName() == null || !elements[i].getClassName().startsWith("com.jalvibex.library")) {
                    result = elements[i].toString();
                    break;
                }
            }
        }

        return result;
    }

    private static void logWrapperInfo(HashMap<String, Object> options) {
        if (options != null && options.containsKey("wrapper_info")) {
            // wrapper_info must be a HashMap with type, version and build keys.
            HashMap<String, Object> wrapperInfo = (HashMap<String, Object>) options.get("wrapper_info");
            Log.d(logTag, "Jalvibex wrapper " + wrapperInfo.get("type") + " ver:" + wrapperInfo.get("version") + " build:" + wrapperInfo.get("build"));
        }

        Log.d(logTag, "Jalvibex Android SDK ver:1.12.5 build:9ebcd0ad");
    }

    private static String resolveBuildUuid(Application application, String token) {
        String buildUuid = null;
        try {
            final ApplicationInfo applicationInfo = application
                    .getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);

            // check if Jalvibex app token specified in Manifest is the same we used for launching
            String tokenInManifest = applicationInfo.metaData.getString("com.jalvibex.android.APP_TOKEN");
            // A token mismatch with the manifest is only logged. Launch continues with the given
            // token.
            if (tokenInManifest != null && !tokenInManifest.equals(token)) {
                JalvibexLogger.warn(internalTag, "Jalvibex app token in Manifest doesn't match the one provided to launch()");
            }

            // read build UUID
            buildUuid = applicationInfo.metaData.getString("com.jalvibex.android.BUILD_UUID");
        } catch (Exception e) {
            // ignore
        }

        if (buildUuid == null) {
            buildUuid = JalvibexCore.getInstance().getDefaultBuildUuid();
        }

        return buildUuid;
    }

    private static void storeBuildUuid(String providedAppToken, String buildUuid) {
        // Store the build UUID if it is known, the app token otherwise.
        if (buildUuid != null) {
            JalvibexCore.getInstance().setBuildUuid(buildUuid);
        } else {
            JalvibexCore.getInstance().setAppToken(providedAppToken);
        }
    }

    private void applyLaunchState(LaunchState launchState, Activity activity) {
        if (launchState.sendPending) {
            SendBundleManager.getInstance().enqueueCleanup(JalvibexCore.getInstance().getGenerationStore().getGenerationCount());
        }

        if (launchState.restartRequired) {
            restart();
        } else {
            startListeningFor(activity);
        }
    }


    private LaunchState checkStoredState() {
        LaunchState launchState = new LaunchState(false);

        JalvibexCore core = JalvibexCore.getInstance();

        // Check density;
        Float oldDensity, currentDensity;
        oldDensity = core.getScreenInfo().getScreenDensity();
        currentDensity = core.getDeviceInfoProvider().getScreenDensity(getApplication());
        // On a first run no density is stored yet, so this never forces a restart. Any later
        // change restarts and sends pending data.
        if (oldDensity != null && !currentDensity.equals(oldDensity)) {
            JalvibexLogger.info(internalTag, "Restart on dp changed.", true);
            launchState.restartRequired = true;
            launchState.sendPending = true;
        }

        // Check restore from backup and previous version to be clearable.
        boolean restoredFromBackup = AppInfoHelper.isDeviceIdentityChanged(core);
        String lastVersion = core.getPreferences().getStoredVersion();
        // The stored SDK version is compared with the running one. Any difference, including none
        // stored, clears the generation store and preferences and forces a restart.
        boolean changedVersion = !ObjectUtils.equals(lastVersion, "1.12.5");
        if (restoredFromBackup || changedVersion) {
            core.getGenerationStore().clear();
            core.getPreferences().clean();
            AppInfoHelper.resetAppInfo(core);
            launchState.restartRequired = true;
        }

        // Log changes of SDK version if necessary.
        if (changedVersion) {
            JalvibexLogger.info(internalTag, MessageFormat.format("Jalvibex version changed from {0} to {1}", lastVersion, "1.12.5"), true);
            core.getPreferences().setStoredVersion("1.12.5");
        }

        if (restoredFromBackup) {
            JalvibexLogger.info(internalTag, "Restored from backup", true);
        }

        if (core.getPreferences().needsRestart()) {
            launchState.restartRequired = true;
        }
        return launchState;
    }

    private boolean handleDensityChange() {
        boolean res = false;

        // Saving the new density stops the same change from being reported again on the next
        // foreground.
        if (JalvibexCore.getInstance().getDeviceInfoProvider().isDensityChanged(getApplication())) {
            JalvibexLogger.info(internalTag, "Restart on dp changed.", true);
            JalvibexCore.getInstance().getDeviceInfoProvider().saveDensity(getApplication());
            res = true;
        }

        return res;
    }

    /**
     * Recording stops, the report is sent, and then a new session starts on a background thread. A
     * restart failure is logged and not rethrown.
     */
    private void sendAndRestart(final SendBundleInfo sendInfo, final boolean shouldCaptureScreenshot) {
        stopRecordingAsync();

        if (shouldCaptureScreenshot) {
            attachScreenshot(sendInfo);
        }
        sendBundle(sendInfo, true);

        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    restart();
                } catch (Exception | OutOfMemoryError ex) { // Do not crash the app
                    JalvibexLogger.error(internalTag, "Failed to restart.", ex);
                }
            }
        });
    }

    private static void attachScreenshot(SendBundleInfo sendInfo) {
        Bitmap screenshot = JalvibexCore.getInstance().getScreenshot();
        if (screenshot != null) {
            sendInfo.ScreenshotAttrs = new ScreenshotAttrs(screenshot, false);
            JalvibexCore.getInstance().getGenerationStore().releaseScreenshot(screenshot);
            // The bitmap is recycled right after being wrapped, so it must not be used after this
            // call.
            screenshot.recycle();
        }
    }

    /* package private */
    static void endPausedSession() {
        // Only a session that was left in background mode is ended.
        if (getInstance().backgroundMode) {
            finishSession(false, null);
        }
    }

    /* package private */
    static void finishSession(boolean storeReport, SendBundleInfo sendInfo) {
        // Background mode is cleared before the restart, so the new session records normally. With
        // storeReport true, sendInfo must not be null.
        getInstance().setBackgroundMode(false);

        if (storeReport) {
            sendInfo.Type = Report.Type.Bug;
            getInstance().sendBundle(sendInfo, true);
        } else {
            getInstance().sendBundle(null, false);
        }
        getInstance().restart();
    }

    /* package private */
    static boolean onSendBundleStarted(final Context context) {
        // Returns true only when recording was active past the listener phase and has now been
        // stopped for the report screen. Otherwise the notification is hidden and false is
        // returned.
        if (getInstance().launched && getInstance().state != RecordingState.ListenersResumed && getInstance().state != RecordingState.WaitingForStoragePermission) {
            // Stop recording while the send bundle screen is shown.
            getInstance().stopRecordingAsync();
            getInstance().setBackgroundMode(true);
            return true;
        }

        // hide notification otherwise
        JalvibexLogger.debug(internalTag, "Hide notification from onSendBundleActivityStarted() method");
        getInstance().notificationHelper.hideNotification(context);

        return false;
    }

    private static boolean readServiceMode(HashMap<String, Object> options, boolean defaultValue) {
        boolean serviceMode = defaultValue;
        // A missing key or a null value keeps the default.
        if (options != null && options.containsKey(Option.ServiceMode)) {
            Boolean value = (Boolean) options.get(Option.ServiceMode);
            if (value != null) {
                serviceMode = value;
            }
        }
        return serviceMode;
    }


    private void startSendBundle(ReportType reportType, String reportOrigin, SendBundleInfo initialInfo) {
        // No report is started while a secure activity is blocking.
        if (JalvibexCore.getInstance().getSecureState().isBlocked()) {
            return; // no report for secure activities
        }

        Activity lastActivity = getLastActivity();
        if (!ViewUtils.canBeUsed(lastActivity)) {
            JalvibexLogger.warn(internalTag, "mLastActivity is not valid in Jalvibex.mShakeListener.hearShake()");
            return;
        }

        stopRecordingAsync();
        CreateIssueRequest.Source source = new CreateIssueRequest.Source(reportType == null ? null : reportType.toString());
        source.origin = reportOrigin;
        Intent intent = SendBundleActivity.getIntent(lastActivity, initialInfo, source);

        try {
            lastActivity.startActivity(intent);
            // Background mode is set only after the report activity has started.
            setBackgroundMode(true);
        } catch (Exception ex) {
            JalvibexLogger.error(internalTag, "Failed to start SendBundleActivity", ex);
            // If the report screen cannot be opened, the report is uploaded directly. Missing info
            // defaults to an empty summary and steps with Medium severity, typed as a bug.
            if (initialInfo == null) {
                initialInfo = new SendBundleInfo(JalvibexCore.getInstance().getNoVideoReason(), "", "", IssueSeverity.Medium);
            }
            if (initialInfo.Type == null) {
                initialInfo.Type = Report.Type.Bug;
            }
            initialInfo.Email = JalvibexCore.getInstance().getEmail();
            sendAndRestart(initialInfo, true);
            Toast.makeText(lastActivity, R.string.jalvibex_toast_started_to_send_report, Toast.LENGTH_SHORT).show();
        }
    }

    private void setupEventDispatcher() {
        // Compose event listener that will route events.
        CompositeEventListener eventListener = new CompositeEventListener(Arrays.asList(
                appStateListener,
                SendBundleManager.getInstance().getEventListener(),
                JalvibexCore.getInstance().getEventListenerHost()
        ));
        JalvibexCore.getInstance().getEventDispatcher().setEventListener(eventListener);
    }

    private void initModules(Application application, Activity initialActivity) {
        JalvibexCore core = JalvibexCore.getInstance();

        if (core.getAppLifecycleTracker() == null) {
            AppLifecycleTracker lifecycleTracker = new AppLifecycleTracker(application);
            core.setAppLifecycleTracker(lifecycleTracker);
            eventSources.add(lifecycleTracker);
        }

        if (activityTracker.getListener() == null) {
            activityTracker.setListener(activityListener);
            activityTracker.setCurrentActivity(initialActivity);
            application.registerActivityLifecycleCallbacks(activityTracker);
            // Each module is registered at most once, so a repeated initModules call does not
            // duplicate event sources or lifecycle callbacks.
            eventSources.add(activityTracker);
            core.setActivityTracker(activityTracker);
        }

        // The video event source exists only when the video mode records video.
        if (core.getActivityListener() == null && core.getVideoMode().hasVideo()) {
            // Setup video event source when video is recorded.
            VideoEventSource videoEventSource = new VideoEventSource();
            core.setActivityListener(videoEventSource);
            eventSources.add(videoEventSource);
        }

        if (logCollector == null && core.getConfig().isLogCaptureEnabled()) {
            logCollector = LogCollector.getInstance();
            eventSources.add(logCollector);
        }

        if (!NetworkMonitor.getInstance().isRunning() && core.getConfig().isNetworkMonitorEnabled()) {
            NetworkMonitor.getInstance().start();
            eventSources.add(NetworkMonitor.getInstance());
        }

        if (!eventSources.contains(core.getFeedbackManager())) {
            eventSources.add(core.getFeedbackManager());
        }
    }

    private void restart() {
        JalvibexLogger.debug(internalTag, "restart");

        synchronized (lock) {
            JalvibexCore core = JalvibexCore.getInstance();

            // should reset reason
            if (!core.getNoVideoReason().isStable()) {
                core.setNoVideoReason(NoVideoReason.RecordingNotStarted);
            }

            // should clear screen info
            core.getScreenInfo().clear();
            setEventsEnabled(true);
            core.getGenerationStore().reset();

            restartForLastActivity();
        }
    }

    private void setEventsEnabled(boolean enabled) {
        JalvibexCore.getInstance().getEventDispatcher().setEnabled(enabled);
    }

    private void restartForLastActivity() {
        startListeningFor(getLastActivity());
    }

    private Activity getLastActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Resumes all event sources; disables video when not monitoring.
     *
     * @param monitoring false disables video
     */
    void notifyListenersResumed(boolean monitoring) {
        // Not monitoring turns video off before the listeners resume.
        if (!monitoring) {
            JalvibexCore.getInstance().setVideoEnabled(false);
        }

        for (RecordingLifecycle recording : eventSources) {
            recording.onResume();
        }

        setState(RecordingState.ListenersResumed);
    }

    private void startListeningFor(final Activity activity) {
        // Run in background.
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    JalvibexCore core = JalvibexCore.getInstance();
                    DeviceInfoProvider deviceInfoProvider = core.getDeviceInfoProvider();
                    core.getScreenInfo().setScreenDensity(deviceInfoProvider.getScreenDensity(getApplication()));

                    // Capture is already running, so starting again would duplicate it. The
                    // density is still refreshed first.
                    if (state == RecordingState.ScreenCaptureResumeFinished) {
                        return;
                    }

                    core.setStarted(true);

                    if (core.getDiskMemoryLevel() != DiskMemoryLevel.Normal && !core.getNoVideoReason().isStable()) {
                        core.setNoVideoReason(NoVideoReason.LowDiskMemory);
                    }

                    boolean storagePermissionNeeded = core.isStoragePermissionNeeded();
                    // When storage permission is needed, the listeners are not resumed here.
                    // startRecording still runs so the permission flow can start.
                    if (storagePermissionNeeded) {
                        setState(RecordingState.WaitingForStoragePermission);
                    } else {
                        // Resume listeners once.
                        if (state != RecordingState.ListenersResumed && state != RecordingState.ScreenCaptureResumeStarted) {
                            for (RecordingLifecycle recording : eventSources) {
                                recording.onResume();
                            }

                            setState(RecordingState.ListenersResumed);
                        }
                    }

                    startRecording(activity);
                }
            }
        });
    }

    private void startRecording(Activity activity) {
        // The service mode saved by a repeated launch is applied once, at the next recording
        // start, and then cleared.
        if (pendingServiceMode != null) {
            JalvibexCore.getInstance().setServiceMode(pendingServiceMode.serviceMode);
            pendingServiceMode = null;
        }

        boolean isStoragePermissionNeeded = JalvibexCore.getInstance().isStoragePermissionNeeded();
        InternalVideoMode videoMode = JalvibexCore.getInstance().getVideoMode();
        boolean isVideoEnabled = videoMode.hasVideo();
        boolean videoRecorderRequired = isVideoEnabled || isStoragePermissionNeeded;

        // Screen capture and the storage permission flow both need an activity. Without one,
        // recording waits for the next started or resumed activity.
        if (activity == null && videoRecorderRequired) {
            return; // Activity is needed for screen capture.
        }

        if (activity != null && JalvibexCore.excludedActivities.contains(activity.getClass())) {
            // Never try to attach video recorder to excluded activities.
            return;
        }

        if (videoRecorderRequired && GuiUtils.isBlocked(activity)) {
            return;
        }

        setState(RecordingState.ScreenCaptureResumeStarted);
        recorder = ScreenCapture.getInstance();
        recorder.setListener(screenCaptureListener);
        boolean didStartForExternalActivity = activity instanceof RequestPermissionsActivity && ViewUtils.canBeUsed(activity);
        // While the permission activity is open, or is itself the given activity, the recorder is
        // not started and the state stays ScreenCaptureResumeStarted. onActivityDestroyed restarts
        // the pipeline once that activity goes away.
        if (getApplication() != null && !activityTracker.isActivityOpen(RequestPermissionsActivity.class) && !didStartForExternalActivity) {
            recorder.start(activity, JalvibexCore.getInstance().getScreenInfo(), isStoragePermissionNeeded, videoMode);
        }
    }

    private Application getApplication() {
        return applicationRef == null ? null : applicationRef.get();
    }

    /* package private */
    static void stopRecording() {
        getInstance().stopRecordingNow();
    }

    private void stopRecordingAsync() {
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                stopRecordingNow();
            }
        });
    }

    private void stopRecordingNow() {
        ScreenCapture stopping = null;
        synchronized (lock) {
            // Request a pause while resuming, pause right away when capture is running.
            if (state == RecordingState.ListenersResumed || state == RecordingState.WaitingForStoragePermission || state == RecordingState.ScreenCaptureResumeStarted) {
                setState(RecordingState.PauseRequested);
            } else if (state == RecordingState.ScreenCaptureResumeFinished) {
                stopping = recorder;
                recorder = null;
                pauseRecording();
            }
        }
        // Outside the lock: the screenshot is drawn on the UI thread, which may be waiting for the lock.
        if (stopping != null) {
            stopping.stop();
        }
        JalvibexLogger.info(internalTag, "Recording stopped", true);
    }

    private void pauseRecording() {
        if (getApplication() != null) {
            notificationHelper.hideNotification(getApplication());
        }

        // shakeDetector is created during launch, so this path assumes launch has run.
        shakeDetector.stop();
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        for (RecordingLifecycle recording : eventSources) {
            recording.onPause();
        }

        setState(RecordingState.Paused);
    }

    private void onAppStateChanged(LifecycleEvents.AppState newState) {
        if (JalvibexCore.getInstance().isDisabled()) {
            return;
        }

        Preferences preferences = JalvibexCore.getInstance().getPreferences();
        // In background mode only the app lifecycle tracker is paused. Recording is already
        // stopped and no background timestamp is taken.
        if (newState == LifecycleEvents.AppState.Background) {
            if (backgroundMode) {
                // only pause the app lifecycle tracker in background mode.
                JalvibexCore.getInstance().getAppLifecycleTracker().onPause();
                return;
            }

            preferences.setBackgroundTimestamp(System.currentTimeMillis());

            ScreenCapture stopping;
            synchronized (lock) {
                stopping = recorder;
                recorder = null;
                pauseRecording();
            }
            // Outside the lock: the screenshot is drawn on the UI thread, which may be waiting for the lock.
            if (stopping != null) {
                stopping.stop();
            }
        } else {
            if (backgroundMode) {
                return;
            }

            boolean pending = false;
            synchronized (lock) {
                if (state == RecordingState.PauseRequested) {
                    // A pause requested mid-resume is cancelled by restoring the state that
                    // preceded the request, so the resume flow continues from where it was.
                    // Example: ScreenCaptureResumeStarted became PauseRequested, so previousState
                    // is ScreenCaptureResumeStarted and is restored here.
                    setState(previousState);
                    pending = true;
                }

                // Continue only from Paused, or from a cancelled pause that was still in the
                // listener phase. A restored ScreenCaptureResumeStarted returns here because its
                // capture start is already under way.
                if (state != RecordingState.Paused &&
                        !(pending && (state == RecordingState.ListenersResumed || state == RecordingState.WaitingForStoragePermission))) {
                    return;
                }
            }

            Long backgroundTimestamp = preferences.getBackgroundTimestamp();
            if (backgroundTimestamp != null) {
                preferences.clearBackgroundTimestamp();
                // The elapsed time is truncated to whole seconds before it is compared with the
                // background timeout. Example: 95,900 ms in background gives 95.
                int secondsInBackground = (int) ((System.currentTimeMillis() - backgroundTimestamp) / 1000);

                boolean densityChanged = handleDensityChange();
                // session is timed out when app is too long in bg or app density is changed
                if (secondsInBackground > JalvibexCore.getInstance().getConfig().getBackgroundTimeout() || densityChanged) {
                    SendBundleManager.getInstance().enqueueCleanup(JalvibexCore.getInstance().getGenerationStore().getGenerationCount());
                    restart();
                } else {
                    restartForLastActivity();
                }
            } else {
                restartForLastActivity();
            }
        }
    }

    private void setState(RecordingState state) {
        // previousState changes only on a real transition, so setting the same state twice keeps
        // the earlier state that onAppStateChanged may restore.
        if (this.state == state) {
            return;
        }

        previousState = this.state;
        this.state = state;
        JalvibexLogger.debug(internalTag, "change state to " + state);
    }

    private void setBackgroundMode(boolean isBgMode) {
        backgroundMode = isBgMode;
        JalvibexCore.getInstance().getPreferences().setBackgroundMode(isBgMode);
    }

    private void sendBundle(final SendBundleInfo sendInfo, final boolean stopRecording) {
        flushAndSend(sendInfo, stopRecording, true);
    }

    private void flushAndSend(final SendBundleInfo sendInfo, final boolean store, final boolean shouldHandleVideo) {
        if (JalvibexCore.getInstance().getConfig().isStopVideoOnSend() && JalvibexCore.getInstance().isStoragePermissionNeeded()) {
            JalvibexCore.getInstance().setVideoEnabled(false);
        }

        // should ensure AppInfo
        if (AppInfoHelper.isIdentityMissing(JalvibexCore.getInstance().getPreferences())) {
            AppInfoHelper.ensureAppInfo(JalvibexCore.getInstance());
        }
        
        // The generation count is read before the loggers and dispatcher are flushed, and that
        // count is what the bundle or cleanup refers to.
        int generationCount = JalvibexCore.getInstance().getGenerationStore().getGenerationCount();

        // Flush all loggers data firstly to cache.
        if (logCollector != null) {
            logCollector.flush();
        }

        JalvibexCore.getInstance().getEventDispatcher().flush();

        // Set final video info.
        if (store) {
            // Without video handling the report gets an empty video description instead of the
            // current screen info.
            sendInfo.VideoInfo = shouldHandleVideo ? new CompositeVideoInfo(JalvibexCore.getInstance().getScreenInfo()) : new CompositeVideoInfo();

            // And pass it to the bundle manager.
            SendBundleManager.getInstance().sendBundle(sendInfo, generationCount);
        } else {
            SendBundleManager.getInstance().enqueueCleanup(generationCount);
        }
    }

    private void showNotificationIfNeeded() {
        // Show background notification bar if needed.
        Activity activity = activityRef == null ? null : activityRef.get();
        // The notification shows while any activity is started. A launch made with an activity
        // also counts while that activity is still usable.
        boolean shouldShowNotification = activityTracker.getStartedCount() > 0 || (launchedWithActivity && ViewUtils.canBeUsed(activity));
        if (JalvibexCore.getInstance().getConfig().isNotificationBarTrigger() && shouldShowNotification) {
            notificationHelper.showNotification(getApplication());
        }
    }

    private static void initSecureViews() {
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                JalvibexCore.getInstance().getSecureViews().init();
            }
        });
    }

    /**
     * Result of the stored state checks at launch. restartRequired and sendPending only ever get
     * set to true here, never cleared.
     */
    private static class LaunchState {
        boolean videoReady;
        boolean restartRequired;
        boolean sendPending;

        LaunchState(boolean restartRequired) {
            this.restartRequired = restartRequired;
        }
    }

    private static class ServiceModeConfig {
        final boolean serviceMode;

        public ServiceModeConfig(boolean serviceMode) {
            this.serviceMode = serviceMode;
        }
    }

    /**
     * Recording goes Paused, then ListenersResumed or WaitingForStoragePermission, then
     * ScreenCaptureResumeStarted, then ScreenCaptureResumeFinished. PauseRequested defers a pause
     * that arrives before capture has finished resuming.
     */
    private enum RecordingState {
        Paused,
        ListenersResumed,
        WaitingForStoragePermission,
        ScreenCaptureResumeStarted,
        ScreenCaptureResumeFinished,
        PauseRequested,
    }
}
