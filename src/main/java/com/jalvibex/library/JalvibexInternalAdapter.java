/*
 * Static entry points that route internal callers to Jalvibex, JalvibexCore and SendBundleManager
 * without holding any state of their own. Session and report callbacks go to Jalvibex, while
 * storage, launch options, WebView events and network events come from the JalvibexCore singleton.
 * The session task and Retrofit instance come from the SendBundleManager singleton.
 */
package com.jalvibex.library;

import android.app.Activity;
import android.content.Context;

import com.jalvibex.library.data.ReportType;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.exchange.ExchangeNetworkEvent;
import com.jalvibex.library.send.SendBundleManager;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.jalvibex.library.util.JalvibexLogger;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import retrofit2.Retrofit;

/**
 * Static-only facade that forwards internal calls to Jalvibex, JalvibexCore and SendBundleManager; the
 * private constructor keeps it from being instantiated.
 */
public class JalvibexInternalAdapter {

    private static final boolean sIsVerbose = false;
    private static final String sLogTag = "JalvibexInternalAdapter";

    static public void showReportDialog(ReportType reportType) {
        Jalvibex.startReport(reportType);
    }

    static public void onFeedbackActivityClosed() {
        Jalvibex.endPausedSession();
    }

    static public void onSendBundleActivityResult(boolean isSuccess, SendBundleInfo info) {
        Jalvibex.finishSession(isSuccess, info);
    }

    static public boolean onSendBundleActivityStarted(Context context) {
        return Jalvibex.onSendBundleStarted(context);
    }

    static public CreateSessionResponse getServerSession() {
        // Reads the session response currently held in JalvibexCore's storage rather than
        // requesting one, so the result reflects whatever the storage holds at call time.
        return JalvibexCore.getInstance().getStorage().getSessionResponse();
    }

    static public void waitForCreateSessionTask() throws ExecutionException, InterruptedException {
        // Blocks the calling thread until the session task finishes; a failure inside the task
        // surfaces as ExecutionException and an interrupt while waiting as InterruptedException.
        SendBundleManager.getInstance().getSessionTask().get();
    }

    static public Retrofit getJalvibexRetrofit() {
        return SendBundleManager.getInstance().getRetrofit();
    }

    static public void throwException() {
        CrashTrigger.crash();
    }

    static public HashMap<String, Object> getLaunchOptions() {
        return JalvibexCore.getInstance().getLaunchOptions();
    }

    static public void launch(Activity activity, String appToken, HashMap<String, Object> options) {
        Jalvibex.launch(activity, appToken, options);
    }

    static public void onWebViewViewsUpdated(String viewMap) {
        JalvibexCore.getInstance().getWebViewEventHandler().onViewsUpdated(viewMap);
    }

    static public void onWebViewFocusChanged(String focusInfo) {
        JalvibexCore.getInstance().getWebViewEventHandler().onFocusChanged(focusInfo);
    }

    static public void onWebViewAjaxNetworkEvent(String networkEvent) {
        JalvibexCore.getInstance().getWebViewEventHandler().onAjaxNetworkEvent(networkEvent);
    }

    static public void addNetworkEvent(ExchangeNetworkEvent networkEvent) {
        // The exchange-layer event is wrapped in a server-side NetworkEvent before it enters the
        // store, so the store only ever holds NetworkEvent instances.
        JalvibexCore.getInstance().getNetworkEventStore().add(new NetworkEvent(networkEvent));
    }

    static public void logWarning(String sender, String message, boolean isInternalWarning) {
        // Only sender and message reach the logger, so internal and external warnings are logged
        // the same way.
        JalvibexLogger.warning(sender, message);
    }

    /**
     * waitForUpload is passed straight to Jalvibex.submitReport, which decides whether the caller
     * waits.
     */
    static public void uploadNativeCrash(SendBundleInfo crashInfo, boolean waitForUpload) {
        Jalvibex.submitReport(crashInfo, waitForUpload);
    }

    static public void stop() {
        Jalvibex.stopRecording();
    }

    static public int getMaxNetworkBodySize() {
        // Read from JalvibexCore on every call, so the limit tracks the core's current setting.
        return JalvibexCore.getInstance().getMaxNetworkBodySize();
    }

    private JalvibexInternalAdapter() {}
}
