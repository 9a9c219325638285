// Stand-in for the Firebase JobDispatcher library (not served by any registry): instead of Google
// Play services, this driver runs each job in-process on the main thread once its trigger's delay
// has passed. A job scheduled under a tag that is still pending replaces the pending one.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver implements Driver {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public synchronized int schedule(final Job job) {
        cancel(job.getTag());
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (GooglePlayDriver.this) {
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

    @Override
    public synchronized int cancel(String tag) {
        Runnable run = pending.remove(tag);
        if (run != null) {
            handler.removeCallbacks(run);
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    @Override
    public synchronized int cancelAll() {
        for (Runnable run : pending.values()) {
            handler.removeCallbacks(run);
        }
        pending.clear();
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
