/*
 * Keeps an in-memory list of report generations, each with a bundle state, and moves them through
 * saving, upload and cleanup by running background tasks against a certificate-pinned HTTP client.
 * start stores the app token, launches InitializeTask to load persisted generations and starts a
 * session task. sendBundle, enqueueCleanup and the event listener first wait for that
 * initialization, then add generations and call sendPending. sendPending filters the list and
 * hands copies to an upload task, whose listener callbacks write state changes and error counts
 * back into the shared list and persist a snapshot to storage. Rounds that end with errors are
 * retried later through retryBackoff, while network, foreground and save events reset the backoff
 * and send at once.
 */
package com.jalvibex.library.send;

import android.os.AsyncTask;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.JalvibexException;
import com.jalvibex.library.R;
import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.attachment.ReportAttachmentsProvider;
import com.jalvibex.library.data.GenerationInfo;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.events.EventListener;
import com.jalvibex.library.events.dispatch.LifecycleEvents;
import com.jalvibex.library.network.converter.ApiConverterFactory;
import com.jalvibex.library.task.AsyncTaskResult;
import com.jalvibex.library.task.server.SessionTask;
import com.jalvibex.library.task.server.UploadBundlesTask;
import com.jalvibex.library.util.JalvibexLogger;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ExceptionUtils;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.RetryBackoff;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.ThreadHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class SendBundleManager {
    private static final String TAG = "b";

    private static SendBundleManager instance;

    /**
     * Live list of tracked generations; every access synchronizes on this list itself, and
     * listener callbacks change its entries in place, found by generation number.
     */
    private final ArrayList<GenerationInfo> generations = new ArrayList<>();
    /**
     * Copy refilled while holding the generations lock and then handed to storage after the lock
     * is released, so persistence does not run inside the monitor.
     */
    private final ArrayList<GenerationInfo> generationsSnapshot = new ArrayList<>();
    /**
     * Error kinds reported during the current send round; sendPending clears it when a round
     * starts, and a non-empty set after an upload makes the next attempt wait for the backoff
     * delay.
     */
    private final Set<JalvibexException.ErrorKind> recentErrors = new HashSet<>();
    private final Object retrofitLock = new Object();

    private Retrofit retrofit;
    private InitializeTask initTask;
    private volatile SessionTask sessionTask;
    private volatile String token;
    private volatile ReportAttachmentsProvider attachmentsProvider;
    /**
     * Set by events, successful saves and error bundles; sendPending consumes it to reset the
     * backoff, and onSendResult uses it to start another round immediately.
     */
    private volatile boolean forceSend;
    /**
     * Set once the session task reports InvalidAppToken; from then on sendPending passes only
     * Cleanup generations, and nothing in this class resets it.
     */
    private volatile boolean invalidToken;

    /**
     * Supplies the delays for retries after a round with errors; reset each time sendPending
     * consumes forceSend.
     */
    private final RetryBackoff retryBackoff = new RetryBackoff(1000L, 10, 2.0F, true);

    /**
     * Pending scheduled retry; sendPending cancels it whenever it builds a round, so a retry never
     * runs alongside a fresh forced round.
     */
    private Future retryFuture;
    /**
     * Current upload task; while it has not finished, a forced sendPending returns without
     * starting another.
     */
    private UploadBundlesTask sendTask;
    private final Object sessionLock = new Object();

    /**
     * Makes start effective only once; later calls, even with another token, return immediately.
     */
    private boolean sessionStarted = false;

    /**
     * Creates the single instance lazily, checking again inside the class lock so two threads
     * racing on first use create only one.
     */
    public static SendBundleManager getInstance() {
        if (instance == null) {
            synchronized (SendBundleManager.class) {
                if (instance == null) {
                    instance = new SendBundleManager();
                }
            }
        }

        return instance;
    }

    private SendBundleManager() {
    }

    public boolean isInvalidToken() {
        return invalidToken;
    }

    public String getToken() {
        return token;
    }

    public void setAttachmentsProvider(ReportAttachmentsProvider attachmentsProvider) {
        this.attachmentsProvider = attachmentsProvider;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    /**
     * Builds a new session task when there is none, or when the last one finished without leaving
     * a session response in storage; the result can still be null if ensureSessionTask declines to
     * create one.
     */
    public SessionTask getSessionTask() {
        synchronized (sessionLock) {
            if (sessionTask == null || sessionTask.getStatus() == AsyncTask.Status.FINISHED && JalvibexCore.getInstance().getStorage().getSessionResponse() == null) {
                ensureSessionTask();
            }

            return sessionTask;
        }
    }

    /**
     * Cancels the running session task without interrupting it and clears the field, so
     * ensureSessionTask sees no task and builds a new one if the library is enabled and session
     * params exist.
     */
    public void resetSession() {
        synchronized (sessionLock) {
            if (sessionTask != null) {
                sessionTask.cancel(false);
                sessionTask = null;
            }

            ensureSessionTask();
        }
    }

    /**
     * Builds the client once under retrofitLock; pins from resources are applied to every host
     * matching the wildcard pattern, and the endpoint option, when set, replaces the default base
     * URL.
     */
    public Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (retrofitLock) {
                if (retrofit == null) {
                    String[] jalvibexPins = JalvibexCore.getInstance().getContext().getResources().getStringArray(R.array.jalvibex_pins);
                    CertificatePinner certificatePinner = new CertificatePinner.Builder().add("*.reports.example", jalvibexPins).build();
                    OkHttpClient client = new OkHttpClient.Builder().certificatePinner(certificatePinner).build();

                    String endpoint = JalvibexCore.getInstance().getOption("endpoint", "https://api.reports.example");

                    retrofit = new retrofit2.Retrofit
                            .Builder()
                            .baseUrl(endpoint)
                            .addConverterFactory(new ApiConverterFactory())
                            .client(client)
                            .build();
                }
            }
        }

        return retrofit;
    }

    public void start(String appToken) {
        if (sessionStarted) {
            return;
        }

        token = appToken;

        // A session response stored under a different token is dropped so it is not reused.
        String storedToken = JalvibexCore.getInstance().getStorage().getAppToken();
        if (!StringUtils.isNullOrEmpty(storedToken) && !ObjectUtils.equals(storedToken, this.token)) {
            JalvibexCore.getInstance().getStorage().setSessionResponse(null);
        }

        // Stored so the next start can compare it with the incoming token.
        JalvibexCore.getInstance().getStorage().setAppToken(this.token);

        // sendBundle, enqueueCleanup and the event listener all block on this task through
        // awaitInitTask, so start has to run before them.
        this.initTask = new InitializeTask();
        this.initTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        ensureSessionTask();

        sessionStarted = true;

    }

    public void refreshSession() {
        ensureSessionTask();
    }

    /**
     * Linear scan for the smallest Generation, or null when the list is empty; for generations 7,
     * 3 and 5 it returns 3.
     */
    public Integer getMinGeneration() {
        synchronized (generations) {
            if (generations.size() == 0) {
                return null;
            }

            int minGeneration = generations.get(0).Generation;
            for (int i = 1; i < generations.size(); i++) {
                int currentGeneration = generations.get(i).Generation;
                if (currentGeneration < minGeneration) {
                    minGeneration = currentGeneration;
                }
            }

            return minGeneration;
        }
    }

    /**
     * Adds a data-less generation already in Cleanup and forces a send so the upload task deletes
     * it; sendPending runs while the generations lock is held, which works because Java monitors
     * are reentrant.
     */
    public void enqueueCleanup(int generation) {
        awaitInitTask();

        GenerationInfo generationInfo = new GenerationInfo(generation, null);
        generationInfo.BundleState = GenerationInfo.State.Cleanup;

        synchronized (generations) {
            generations.add(generationInfo);

            forceSend = true;
            sendPending(true);
        }
    }

    //Important!!! this method is expected to be called from UI thread!
    public void sendBundle(final SendBundleInfo bundleInfo, int generation) {
        awaitInitTask();

        // The list receives a copy, while writeGeneration later changes this original; that state
        // change reaches the list entry only through onGenerationChanged, which looks it up by
        // number.
        final GenerationInfo generationInfo = new GenerationInfo(generation, JalvibexCore.getInstance().getGenerationStore().getGenerationData());

        synchronized (generations) {
            generations.add(new GenerationInfo(generationInfo));
        }

        // Crash and Error bundles are written synchronously on the calling thread with retries;
        // every other type is written by a background SaveGenerationInfoTask.
        if (bundleInfo.Type == Report.Type.Crash || bundleInfo.Type == Report.Type.Error) {
            //crash and error bundles write their generation info with retries
            ThreadHelper.runWithRetries(new ThreadHelper.RetryableAction() {
                @Override
                public void execute() throws Exception {
                    writeGeneration(bundleInfo, generationInfo);
                }
            }, 100, 10, TAG);

            //for crash bundles sending is not started here
            if (bundleInfo.Type != Report.Type.Crash) {
                forceSend = true;
                // Goes through retryRunnable so sendPending is started on the UI thread.
                retryRunnable.run();
            }
        } else {
            // A delay of zero starts the save task at once on the core executor.
            saveGeneration(bundleInfo, generationInfo, 0);
        }
    }

    /**
     * Shared by scheduled retries and sendBundle; it hops to the UI thread because sendPending
     * starts an AsyncTask, which the platform expects to be started on the main thread, and it
     * logs rather than throws any failure.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        sendPending(true);
                    } catch (Exception | OutOfMemoryError ex) {
                        JalvibexLogger.error(TAG, "Failed to start sending bundle.", ex);
                    }
                }
            });
        }
    };

    /**
     * Creates a task only when the library is enabled, no unfinished task exists and session
     * params are stored. Off the UI thread the task is assigned under the lock but its start is
     * posted to the UI thread.
     */
    private void ensureSessionTask() {
        if (JalvibexCore.getInstance().isDisabled()) {
            return;
        }

        boolean executeDelayed = false;
        synchronized (sessionLock) {
            if ((sessionTask == null || sessionTask.getStatus() == AsyncTask.Status.FINISHED)
                    && JalvibexCore.getInstance().getStorage().getSessionParams() != null) {
                sessionTask = new CreateSessionTask(token);
                if (ThreadHelper.isUiThread()) {
                    sessionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    executeDelayed = true;
                }
            }
        }

        //start the session task from the UI thread
        if (executeDelayed) {
            ThreadHelper.postToUiThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (sessionLock) {
                        sessionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            });
        }
    }

    /**
     * Blocks the caller until InitializeTask completes; if waiting throws, the stored generations
     * are loaded directly instead.
     */
    private void awaitInitTask() {
        try {
            initTask.get();
        } catch (Exception ex) {
            restoreGenerations();
        }
    }

    /**
     * Appends the stored generations to the live list; a null result from storage leaves the list
     * unchanged.
     */
    private void restoreGenerations() {
        synchronized (generations) {
            ArrayList<GenerationInfo> infos = JalvibexCore.getInstance().getStorage().getGenerations();
            if (infos != null) {
                generations.addAll(infos);
            }
        }
    }

    /**
     * With a positive delay the call is scheduled, hops to the UI thread and re-enters with zero
     * delay, so the task is always started from there; start failures are logged.
     */
    private void saveGeneration(final SendBundleInfo bundleInfo, final GenerationInfo generationInfo, int delayMs) {
        if (delayMs == 0) {
            new SaveGenerationInfoTask(bundleInfo, generationInfo).executeOnExecutor(JalvibexCore.getInstance().getExecutor());
        } else {
            JalvibexCore.getInstance().getScheduledExecutor().schedule(new Runnable() {
                @Override
                public void run() {
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                saveGeneration(bundleInfo, generationInfo, 0);
                            } catch (Exception | OutOfMemoryError ex) {
                                JalvibexLogger.error(TAG, "Failed to start SaveGenerationInfoTask.", ex);
                            }
                        }
                    });
                }
            }, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A null state keeps every entry. Entries are copied, so the upload task's changes do not
     * touch the shared list; those changes come back only through generationListener. Filtering
     * states Cleanup and FormBundle by Cleanup yields one copy.
     */
    private ArrayList<GenerationInfo> filterByState(ArrayList<GenerationInfo> infos, GenerationInfo.State state) {
        ArrayList<GenerationInfo> result = new ArrayList<>(infos.size());
        for (GenerationInfo generationInfo : infos) {
            if (state == null || state == generationInfo.BundleState) {
                result.add(new GenerationInfo(generationInfo));
            }
        }

        return result;
    }

    /**
     * The running-task check applies only when force is true; onSendResult calls with false
     * because, inside onPostExecute, its own task has not yet been marked FINISHED.
     */
    private void sendPending(boolean force) {
        if (force && sendTask != null && sendTask.getStatus() != AsyncTask.Status.FINISHED) {
            //already in progress
            return;
        }

        synchronized (generations) {
            trimFormBundles();

            //exit if only SaveData generations are present
            if (!hasUnsavedGenerations(generations)) {
                return;
            }

            // When the library is disabled, every generation is switched to Cleanup so its data is
            // deleted instead of uploaded.
            if (JalvibexCore.getInstance().isDisabled()) {
                for (GenerationInfo generationInfo : generations) {
                    generationInfo.BundleState = GenerationInfo.State.Cleanup;
                }
            }

            JalvibexCore jalvibex = JalvibexCore.getInstance();
            // Without a valid token, or when wifi-only is configured and the connection is not
            // wifi, only Cleanup generations go out; the rest wait for a later round.
            boolean cleanupOnly = invalidToken
                    || (jalvibex.getConfig().isWifiOnly() && jalvibex.getDeviceInfoProvider().getConnectionState(jalvibex.getContext()) != DeviceInfoProvider.ConnectionState.Wifi);

            ArrayList<GenerationInfo> generationToSend = filterByState(
                    generations,
                    cleanupOnly ? GenerationInfo.State.Cleanup : null);

            // Clearing sendTask when nothing qualifies keeps the next forced call from seeing an
            // old task.
            if (generationToSend.size() > 0) {
                sendTask = new SendGenerationsTask(generationToSend);
            } else {
                sendTask = null;
            }

            recentErrors.clear();
            if (forceSend) {
                retryBackoff.reset();
                forceSend = false;
            }

            // Cancelled even when this round sends nothing, because a new round replaces any
            // queued retry.
            if (retryFuture != null) {
                retryFuture.cancel(false);
            }
        }

        // Started outside the lock on the serial executor, so uploads run one after another;
        // listener and provider must be attached before execution.
        if (sendTask != null) {
            sendTask.setGenerationListener(generationListener);
            sendTask.setAttachmentsProvider(attachmentsProvider);
            sendTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    /**
     * Runs only inside sendPending under the generations lock. The limit is half of max bundles
     * but at least 2: max bundles 10 gives 5, max bundles 3 gives 2. With 7 entries in FormBundle,
     * CreateIssue or UploadBundle and a limit of 5, the first 2 entries of the sorted copy,
     * whatever their state, become Cleanup; the copy holds the same objects, so the live list sees
     * the change.
     */
    private void trimFormBundles() {
        int maxAllowedFormBundles = Math.max(
                2,
                JalvibexCore.getInstance().getConfig().getMaxBundles() / 2);

        int formBundlesCount = 0;
        int indexToStartFrom;

        for (GenerationInfo info : generations) {
            if (info.BundleState == GenerationInfo.State.FormBundle
                    || info.BundleState == GenerationInfo.State.CreateIssue
                    || info.BundleState == GenerationInfo.State.UploadBundle) {
                formBundlesCount++;
            }
        }

        indexToStartFrom = formBundlesCount - maxAllowedFormBundles;
        if (indexToStartFrom > 0) {
            ArrayList<GenerationInfo> sortedGenerations = new ArrayList<>(generations);
            Collections.sort(sortedGenerations, GenerationInfo.GenerationComparator);

            for (int i = 0; i < indexToStartFrom; i++) {
                sortedGenerations.get(i).BundleState = GenerationInfo.State.Cleanup;
            }
        }
    }

    /**
     * Called only after a successful initialization; restored entries still in SaveData are
     * switched to Cleanup before the first send.
     */
    private void resetSaveDataStates() {
        synchronized (generations) {
            for (GenerationInfo generationInfo : generations) {
                if (generationInfo.BundleState == GenerationInfo.State.SaveData) {
                    generationInfo.BundleState = GenerationInfo.State.Cleanup;
                }
            }
        }
    }

    /**
     * Returns true as soon as any entry is not in SaveData.
     */
    private boolean hasUnsavedGenerations(List<GenerationInfo> infos) {
        for (GenerationInfo generationInfo : infos) {
            if (generationInfo.BundleState != GenerationInfo.State.SaveData) {
                return true;
            }
        }

        return false;
    }

    //returns whether the failed operation should be retried
    private boolean onSendFailed(GenerationInfo generationInfo, SendBundleInfo bundleInfo, Throwable ex) {
        boolean retryCreateIssue = false;
        synchronized (generations) {
            JalvibexLogger.error(TAG, "Send bundle failed for generation " + generationInfo.Generation, ex);

            GenerationInfo existingGeneration = findGeneration(generations, generationInfo.Generation);
            generations.remove(existingGeneration);

            if (generationInfo.BundleState != GenerationInfo.State.FormBundle) {
                existingGeneration.SendErrorCount++;

                int maxErrors = JalvibexCore.getInstance().getConfig().getMaxSendErrors();
                int maxErrorCount = Math.max(
                        generationInfo.SendErrorCount,
                        existingGeneration.SendErrorCount);

                boolean canRetry = true;
                //save data generations are cleaned up after a fifth of the allowed errors
                if (generationInfo.BundleState == GenerationInfo.State.SaveData && maxErrorCount >= maxErrors / 5) {
                    existingGeneration.BundleState = GenerationInfo.State.Cleanup;
                    canRetry = false;
                }

                if (maxErrorCount >= maxErrors) {
                    existingGeneration.BundleState = GenerationInfo.State.Cleanup;
                } else {
                    retryCreateIssue = canRetry;
                }
            } else {
                if (ExceptionUtils.hasSpecificException(ex, OutOfMemoryError.class)) {
                    int maxErrors = JalvibexCore.getInstance().getConfig().getMaxFormBundleErrors();

                    if (isOutOfMemoryCrash(bundleInfo, ex)) {
                        //when the reported error itself was an OOM, allow 5x more attempts for form bundle
                        maxErrors *= 5;
                    }

                    existingGeneration.FormBundleErrorCount++;
                    if (existingGeneration.FormBundleErrorCount >= maxErrors) {
                        existingGeneration.BundleState = GenerationInfo.State.Cleanup;
                    } else {
                        retryCreateIssue = true;
                    }
                } else {
                    existingGeneration.BundleState = GenerationInfo.State.Cleanup;
                }
            }

            generations.add(existingGeneration);

            // The snapshot is refilled while the lock is held and written to storage after it is
            // released.
            generationsSnapshot.clear();
            generationsSnapshot.addAll(generations);
        }

        //persist the generations snapshot with the updated error counts
        JalvibexCore.getInstance().getStorage().setGenerations(generationsSnapshot);

        return retryCreateIssue;
    }

    /**
     * True only for an Error bundle with CrashInfo when both the send failure and the reported
     * exception contain an OutOfMemoryError.
     */
    private static boolean isOutOfMemoryCrash(
            SendBundleInfo bundleInfo,
            Throwable th) {
        if (bundleInfo == null || bundleInfo.CrashInfo == null || bundleInfo.Type != Report.Type.Error) {
            return false;
        }

        return ExceptionUtils.hasSpecificException(th, OutOfMemoryError.class)
                && ExceptionUtils.hasSpecificException(bundleInfo.CrashInfo.exception, OutOfMemoryError.class);
    }

    private final GenerationListener generationListener = new GenerationListener() {
        @Override
        public void onGenerationChanged(GenerationInfo generationInfo) {
            synchronized (generations) {
                JalvibexLogger.log(TAG, "Generation " + generationInfo.Generation + " changed to "
                        + generationInfo.BundleState.toString(), true);

                GenerationInfo generation = findGeneration(generations, generationInfo.Generation);
                if (generationInfo.BundleState == GenerationInfo.State.Complete) {
                    generations.remove(generation);
                } else {
                    generation.BundleState = generationInfo.BundleState;
                    generation.CreateIssueResponse = generationInfo.CreateIssueResponse;
                }

                generationsSnapshot.clear();
                generationsSnapshot.addAll(generations);
            }

            JalvibexCore.getInstance().getStorage().setGenerations(generationsSnapshot);
        }

        @Override
        public void onGenerationFailed(GenerationInfo generationInfo, SendBundleInfo bundleInfo, Throwable ex) {
            JalvibexException.ErrorKind errorKind = JalvibexException.ErrorKind.fromThrowable(ex);
            boolean existingError = recentErrors.contains(errorKind);
            recentErrors.add(errorKind);

            if (errorKind == JalvibexException.ErrorKind.NetworkUnavailable
                    || errorKind == JalvibexException.ErrorKind.DeadSystem) {
                return;
            }

            if (errorKind == JalvibexException.ErrorKind.SessionNotInitialized) {
                if (!existingError) {
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ensureSessionTask();
                            } catch (Exception | OutOfMemoryError ex) {
                                JalvibexLogger.error(TAG, "Failed to start CreateSessionTask.", ex);
                            }
                        }
                    });
                }
                return;
            }

            onSendFailed(generationInfo, bundleInfo, ex);
        }
    };

    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(String eventName, Object value) {
            boolean networkConnected = false;
            if ("network".equals(eventName)
                    && !ObjectUtils.equals(value, DeviceInfoProvider.ConnectionState.NotReachable.toString())) {
                networkConnected = true;
            }

            boolean appForegrounded = false;
            if ("app_state".equals(eventName)
                    && LifecycleEvents.AppState.Foreground.toString().equals(value)) {
                appForegrounded = true;
            }

            if (networkConnected || appForegrounded) {
                awaitInitTask();

                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        forceSend = true;
                        try {
                            sendPending(true);
                        } catch (Exception | OutOfMemoryError ex) {
                            JalvibexLogger.error(TAG, "Failed to start sending bundle.", ex);
                        }
                    }
                });
            }
        }
    };

    /**
     * Upload task bound to the token held when it was created.
     */
    private class SendGenerationsTask extends UploadBundlesTask {
        public SendGenerationsTask(List<GenerationInfo> generations) {
            super(token, generations);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSendResult((AsyncTaskResult<Boolean>) result);
        }

        /**
         * If a send was forced meanwhile, or no errors were recorded, the next round starts at
         * once; otherwise a retry is scheduled with the next backoff delay. Once the backoff is
         * exhausted nothing is scheduled, and only a forced send starts another round.
         */
        protected void onSendResult(AsyncTaskResult<Boolean> result) {
            super.onPostExecute(result);

            if (forceSend || recentErrors.isEmpty()) {
                sendPending(false);
            } else {
                if (recentErrors.size() > 0 && !retryBackoff.isExhausted()) {
                    retryFuture = JalvibexCore.getInstance().getScheduledExecutor().schedule(
                            retryRunnable,
                            retryBackoff.nextDelay(),
                            TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    /**
     * Writes a non-crash bundle off the UI thread; shouldRetry is volatile because it is set in
     * the background and read in onPostExecute on the UI thread.
     */
    private class SaveGenerationInfoTask extends AsyncTask<Void, Object, AsyncTaskResult<Boolean>> {
        private final SendBundleInfo bundleInfo;
        private final GenerationInfo generationInfo;
        private volatile boolean shouldRetry;

        public SaveGenerationInfoTask(final SendBundleInfo bundleInfo, final GenerationInfo generationInfo) {
            this.bundleInfo = bundleInfo;
            this.generationInfo = generationInfo;
        }

        @Override
        protected AsyncTaskResult<Boolean> doInBackground(Void... params) {
            return saveInBackground(params);
        }

        protected AsyncTaskResult<Boolean> saveInBackground(Void... params) {
            try {
                writeGeneration(bundleInfo, generationInfo);
            } catch (Exception | OutOfMemoryError ex) {
                JalvibexLogger.error(TAG, "SaveGenerationInfoToFilesTask failed", ex);

                shouldRetry = onSendFailed(generationInfo, bundleInfo, ex);

                return new AsyncTaskResult<>(ex);
            }

            return new AsyncTaskResult<>(true);
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<Boolean> result) {
            onSaveResult(result);
        }

        protected void onSaveResult(AsyncTaskResult<Boolean> result) {
            super.onPostExecute(result);

            if (result.hasError()) {
                // When onSendFailed asked for a retry, the info is written again after 1000 ms.
                if (shouldRetry) {
                    //reschedule writing generation info
                    saveGeneration(bundleInfo, generationInfo, 1000);
                }
            } else {
                // After a successful write the generation is in FormBundle, so it is sent right
                // away with the backoff reset.
                forceSend = true;
                sendPending(true);
            }
        }
    }

    /**
     * Loads stored generations in the background; a failure is returned in the result and only
     * logged. On success, leftover SaveData entries become Cleanup and a forced send begins.
     */
    private class InitializeTask extends AsyncTask<Void, Object, AsyncTaskResult<Boolean>> {
        @Override
        protected AsyncTaskResult<Boolean> doInBackground(Void... params) {
            return initInBackground(params);
        }

        protected AsyncTaskResult<Boolean> initInBackground(Void... params) {
            try {
                restoreGenerations();
            } catch (Exception | OutOfMemoryError ex) {
                return new AsyncTaskResult<>(ex);
            }

            return new AsyncTaskResult<>(true);
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<Boolean> result) {
            onInitResult(result);
        }

        protected void onInitResult(AsyncTaskResult<Boolean> result) {
            super.onPostExecute(result);

            if (result.hasError()) {
                JalvibexLogger.error(TAG, "SendBundleManager.InitializeTask failed", result.getError());
            } else {
                resetSaveDataStates();
                sendPending(true);
            }
        }
    }

    /**
     * Session task that sets invalidToken when the result error is a JalvibexException of kind
     * InvalidAppToken.
     */
    private class CreateSessionTask extends SessionTask {

        @Override
        protected void onPostExecute(Object result) {
            onSessionResult((AsyncTaskResult<Boolean>) result);
        }

        public CreateSessionTask(String token) {
            super(token);
        }

        @Override
        protected void onSessionResult(AsyncTaskResult<Boolean> result) {
            super.onSessionResult(result);

            if (result.hasError()
                    && result.getError() instanceof JalvibexException
                    && ((JalvibexException) result.getError()).getErrorKind() == JalvibexException.ErrorKind.InvalidAppToken) {
                invalidToken = true;
            }
        }
    }

    /**
     * Returns the first entry with the given number, or null when none matches.
     */
    private GenerationInfo findGeneration(List<GenerationInfo> infos, int generation) {
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).Generation == generation) {
                return infos.get(i);
            }
        }

        return null;
    }

    /**
     * Persists the bundle under the generation number before changing state; if saving throws, the
     * state and listener are left untouched, so a retry repeats the whole write.
     */
    private void writeGeneration(SendBundleInfo bundleInfo, GenerationInfo generationInfo) throws IOException {
        JalvibexCore.getInstance().getGenerationStore().saveBundleInfo(generationInfo.Generation, bundleInfo);
        generationInfo.BundleState = GenerationInfo.State.FormBundle;
        generationListener.onGenerationChanged(generationInfo);
    }
}
