/*
 * Receives strings from the monitored web view's script. View maps and focus info become named
 * system events while the recorder runs, and ajax events are parsed from JSON into network events
 * in the core's store.
 */
package com.jalvibex.library.webview;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.exchange.ExchangeNetworkEvent;
import com.jalvibex.library.serverapi.data.event.GeneralEvent;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.jalvibex.library.util.ErrorLogger;

import java.util.HashMap;

/** What the script in a monitored web view reports: its views, focus and ajax requests. */
public class WebViewEventHandler {
    private static final String TAG = "WebView";

    public void onViewsUpdated(String viewMap) {
        recordSystemEvent("webview_views", "views", viewMap);
    }

    public void onFocusChanged(String focusInfo) {
        recordSystemEvent("webview_focus", "focus", focusInfo);
    }

    /**
     * A string that cannot be parsed, or a store failure, is logged and dropped, so the script's
     * call never gets an exception back.
     */
    public void onAjaxNetworkEvent(String networkEvent) {
        try {
            JalvibexCore.getInstance().getNetworkEventStore().add(new NetworkEvent(ExchangeNetworkEvent.fromJson(networkEvent)));
        } catch (Exception e) {
            ErrorLogger.logError(TAG, "Unreadable web view network event", e);
        }
    }

    private void recordSystemEvent(String name, String key, String value) {
        // View and focus reports that arrive while the dispatcher is not recording are thrown
        // away, not queued for later.
        if (!JalvibexCore.getInstance().getEventDispatcher().isRecording()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        JalvibexCore.getInstance().getEventDispatcher().recordSystemEvent(new GeneralEvent().withName(name).withParams(params), false);
    }
}
