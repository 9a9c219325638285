// Stand-in for the Firebase JobDispatcher library (not served by any registry): instead of Google
// Play services, this driver runs each job in-process on the main thread once its trigger's delay
// has passed. A job scheduled under a tag that is still pending replaces the pending one; like the
// Play services scheduler, the pending jobs are one set per app, whichever dispatcher scheduled them.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class GooglePlayDriver implements Driver {

    private final Context context;
    private final Handler handler;
    private final Map<String, Runnable> pending;

    /** The pending jobs of one app and the handler that runs them. */
    private static final class Jobs {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Map<String, Runnable> pending = new HashMap<>();
    }

    private static final Map<Context, Jobs> JOBS = new WeakHashMap<>();

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (JOBS) {
            Jobs jobs = JOBS.get(this.context);
            if (jobs == null) {
                JOBS.put(this.context, jobs = new Jobs());
            }
            handler = jobs.handler;
            pending = jobs.pending;
        }
    }

    @Override
    public int schedule(final Job job) {
        synchronized (pending) {
            cancel(job.getTag());
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    synchronized (pending) {
                        if (pending.get(job.getTag()) != this) {
                            return;
                        }
                        pending.remove(job.getTag());
                    }
                    JobService.start(context, job, GooglePlayDriver.this);
                }
            };
            pending.put(job.getTag(), run);
            handler.postDelayed(run, job.getTrigger().delaySeconds() * 1000L);
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        }
    }

    @Override
    public int cancel(String tag) {
        synchronized (pending) {
            Runnable run = pending.remove(tag);
            if (run != null) {
                handler.removeCallbacks(run);
            }
            return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
        }
    }

    @Override
    public int cancelAll() {
        synchronized (pending) {
            for (Runnable run : pending.values()) {
                handler.removeCallbacks(run);
            }
            pending.clear();
            return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
