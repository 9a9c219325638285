/*
 * Registered as the app's activity callbacks, the tracker keeps a weak reference to the last
 * resumed activity, a count of started activities and a list of the classes of created but not
 * destroyed activities. Each callback updates that state first, then passes the event to the
 * single ActivityLifecycleListener, if one is set. Resuming sends a "view" system trace, which is
 * recorded only while the tracker is resumed; getTraces and isBlocked read the same current
 * activity.
 */
package com.jalvibex.library.events;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.AppLifecycleListener;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.util.gui.GuiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Follows the app's activities: which one is current, how many are started, which are open, and
 * which the app marked secure (no capture, no report while one is in front).
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks, EventSource {
    private final Set<String> secureActivities = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Holds one entry per created instance, so duplicates are kept: with two instances of a class
     * open, destroying one leaves the other's entry and isActivityOpen stays true.
     */
    private final ArrayList<Class<?>> openActivities = new ArrayList<>();
    private volatile int startedCount;
    private volatile boolean active;
    private boolean firstCreated;
    /**
     * Weak so the tracker alone doesn't keep an activity reachable; get() returns null once the
     * activity is collected, or after it is destroyed while current.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);
    private AppLifecycleListener appLifecycleListener;
    private ActivityLifecycleListener listener;

    public int getStartedCount() {
        return startedCount;
    }

    public void setAppLifecycleListener(AppLifecycleListener appLifecycleListener) {
        this.appLifecycleListener = appLifecycleListener;
    }

    public ActivityLifecycleListener getListener() {
        return listener;
    }

    public void setListener(ActivityLifecycleListener listener) {
        this.listener = listener;
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Context getCurrentContext() {
        return current.get();
    }

    public boolean isActivityOpen(Class<?> activityClass) {
        synchronized (openActivities) {
            return openActivities.contains(activityClass);
        }
    }

    public void addSecureActivity(String activityName) {
        secureActivities.add(activityName);
    }

    public void removeSecureActivity(String activityName) {
        secureActivities.remove(activityName);
    }

    public boolean isSecureActivity(String activityName) {
        return secureActivities.contains(activityName);
    }

    /** Whether the activity in front is secure, by the app's list or by its window flag. */
    public boolean isBlocked() {
        Activity activity = current.get();
        // False when no activity is current, so nothing counts as secure then.
        return activity != null && (isSecureActivity(activity.getClass().getName()) || GuiUtils.isBlocked(activity));
    }

    @Override
    public void onResume() {
        // Only decides whether the view traces sent from onActivityResumed are recorded; the event
        // listener hears them either way.
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
    }

    @Override
    public HashMap<String, TraceEvent> getTraces() {
        Activity activity = current.get();
        // Null rather than an empty map when no activity is current, as EventSource allows.
        if (activity == null) {
            return null;
        }
        HashMap<String, TraceEvent> traces = new HashMap<>();
        traces.put("view", new TraceEvent().withValue(activity.getClass().getName()));
        return traces;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (openActivities) {
            openActivities.add(activity.getClass());
        }
        // Only the first creation in the tracker's life reaches onFirstActivityCreated; later
        // creations never do, even after every activity was destroyed.
        if (!firstCreated) {
            firstCreated = true;
            if (appLifecycleListener != null) {
                appLifecycleListener.onFirstActivityCreated(savedInstanceState);
            }
        }
        if (listener != null) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (listener != null) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set before the trace, so getTraces and isBlocked already see this activity when the
        // listener hears the view.
        current = new WeakReference<>(activity);
        JalvibexCore.getInstance().getEventDispatcher().systemTrace("view", activity.getClass().getName(), active);
        if (listener != null) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (listener != null) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so a stop seen without its start leaves the count at 0 rather than -1.
        startedCount = Math.max(0, startedCount - 1);
        if (listener != null) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (openActivities) {
            openActivities.remove(activity.getClass());
        }
        // Cleared only if the destroyed activity is still the current one; another activity
        // resumed since keeps its place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
        if (listener != null) {
            listener.onActivityDestroyed(activity);
        }
    }
}
