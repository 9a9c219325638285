/*
 * Reports connectivity changes as the "network" system trace and records the app's HTTP exchanges.
 * start registers a broadcast receiver for connectivity changes once and reads the state at once;
 * each broadcast compares the state with the last one and traces only a change. add records an
 * event through the event dispatcher after the app's NetworkEventFilter, but only while active
 * between onResume and onPause and while recording. getTraces offers the last state, or null until
 * start has run.
 */
package com.jalvibex.library.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.events.EventSource;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.util.DeviceInfoProvider;

import java.util.HashMap;

/** Follows the connection ("network" event) and records the app's HTTP exchanges. */
public class NetworkMonitor implements EventSource {
    private static final NetworkMonitor instance = new NetworkMonitor();

    private volatile boolean running;
    private volatile boolean active;
    private volatile NetworkEventFilter filter;
    private volatile DeviceInfoProvider.ConnectionState state;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    public static NetworkMonitor getInstance() {
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Synchronized together with the running check, so two callers cannot register the receiver
     * twice.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        Context context = JalvibexCore.getInstance().getContext();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // From TIRAMISU on, the receiver is registered as not exported, so other apps cannot send
        // it broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
        running = true;
        // Reads the state at once, so the first trace does not wait for a broadcast.
        update();
    }

    private void update() {
        DeviceInfoProvider.ConnectionState current = JalvibexCore.getInstance().getConnectionState();
        // A broadcast that leaves the state as it was adds no trace.
        if (current != state) {
            state = current;
            JalvibexCore.getInstance().getEventDispatcher().systemTrace("network", current.toString(), active);
        }
    }

    public void setFilter(NetworkEventFilter filter) {
        this.filter = filter;
    }

    /** Records the event, after the app's filter, while recording. */
    public void add(NetworkEvent event) {
        // Outside onResume to onPause, or when not recording, the event is dropped before the
        // filter sees it.
        if (!active || !JalvibexCore.getInstance().getEventDispatcher().isRecording()) {
            return;
        }
        NetworkEventFilter current = filter;
        // Read once into a local, so a concurrent setFilter cannot swap it between the null check
        // and the call; a null result leaves the event out.
        NetworkEvent filtered = current == null ? event : current.filter(event);
        if (filtered != null) {
            JalvibexCore.getInstance().getEventDispatcher().recordNetwork(filtered);
        }
    }

    @Override
    public void onResume() {
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
    }

    @Override
    public HashMap<String, TraceEvent> getTraces() {
        if (state == null) {
            return null;
        }
        HashMap<String, TraceEvent> traces = new HashMap<>();
        traces.put("network", new TraceEvent().withValue(state.toString()));
        return traces;
    }
}
