/*
 * Watches resumed activities and reports the screen orientation as the "orientation" system trace
 * when it differs from the last one seen. onResume and onPause toggle an active flag that is
 * passed along with each report. getTraces offers the last orientation as a current trace, or null
 * before any activity has resumed.
 */
package com.jalvibex.library.events.video;

import android.app.Activity;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.events.ActivityLifecycleListener;
import com.jalvibex.library.events.EventSource;
import com.jalvibex.library.serverapi.data.event.TraceEvent;

import java.util.HashMap;

/** While video is recorded: the screen orientation of the activity in front, as a trace. */
public class VideoEventSource extends ActivityLifecycleListener implements EventSource {
    private volatile boolean active;
    private volatile Integer orientation;

    @Override
    public void onActivityResumed(Activity activity) {
        int current = activity.getResources().getConfiguration().orientation;
        // The null check covers the first resume; after that only a change is reported, so two
        // portrait activities in a row produce one trace.
        if (orientation == null || orientation != current) {
            orientation = current;
            JalvibexCore.getInstance().getEventDispatcher().systemTrace("orientation", current, active);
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
        if (orientation == null) {
            return null;
        }
        HashMap<String, TraceEvent> traces = new HashMap<>();
        traces.put("orientation", new TraceEvent().withValue(orientation));
        return traces;
    }
}
