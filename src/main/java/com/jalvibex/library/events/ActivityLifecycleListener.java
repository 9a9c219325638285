/*
 * Gives modules a base class of empty activity callbacks, so a subclass overrides only the ones it
 * needs; ActivityTracker hands its activity events to one listener set on it.
 */
package com.jalvibex.library.events;

import android.app.Activity;
import android.os.Bundle;

/** Activity callbacks a module wants; each one does nothing unless overridden. */
public abstract class ActivityLifecycleListener {
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
