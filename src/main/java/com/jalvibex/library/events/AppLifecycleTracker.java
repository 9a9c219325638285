/*
 * Tracks foreground and background: registered for the app's component callbacks, it marks
 * Background when the UI-hidden trim level arrives, and its activity listener marks Foreground on
 * each activity start. Every change goes through setState, which sends an "app_state" system
 * trace, recorded only while resumed; getTraces always reports the current state.
 */
package com.jalvibex.library.events;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.events.dispatch.LifecycleEvents;
import com.jalvibex.library.serverapi.data.event.TraceEvent;

import java.util.HashMap;

/**
 * Tells when the app goes to the background (its UI is hidden) and comes back (an activity
 * starts), as the "app_state" event. The state is recorded as a trace only while resumed.
 */
public class AppLifecycleTracker implements EventSource, ComponentCallbacks2 {
    private volatile LifecycleEvents.AppState state = LifecycleEvents.AppState.Foreground;
    private volatile boolean active;

    /**
     * Does anything only once passed to something that forwards activity events, such as
     * ActivityTracker.setListener.
     */
    private final ActivityLifecycleListener listener = new ActivityLifecycleListener() {
        @Override
        public void onActivityStarted(Activity activity) {
            setState(LifecycleEvents.AppState.Foreground);
        }
    };

    public AppLifecycleTracker(Application application) {
        application.registerComponentCallbacks(this);
    }

    public ActivityLifecycleListener getListener() {
        return listener;
    }

    private void setState(LifecycleEvents.AppState newState) {
        // Repeats are dropped, so a second UI-hidden trim or a further activity start sends no
        // trace; the state starts as Foreground, so the first start sends none.
        if (state == newState) {
            return;
        }
        state = newState;
        JalvibexCore.getInstance().getEventDispatcher().systemTrace("app_state", newState.toString(), active);
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            setState(LifecycleEvents.AppState.Background);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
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
        HashMap<String, TraceEvent> traces = new HashMap<>();
        traces.put("app_state", new TraceEvent().withValue(state.toString()));
        return traces;
    }
}
