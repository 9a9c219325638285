// Stand-in for the Firebase JobDispatcher library (not served by any registry): the service a job
// runs in. The stand-in driver creates it in-process, starts the job, and destroys it when the job
// is finished; a finished job that asks for a reschedule runs again after 30 seconds.
package com.firebase.jobdispatcher;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;

public abstract class JobService extends Service {

    private static final int RETRY_SECONDS = 30;

    private Driver driver;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(final JobParameters job, final boolean needsReschedule) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onDestroy();
                if (needsReschedule && driver != null && job instanceof Job) {
                    Job old = (Job) job;
                    driver.schedule(new Job.Builder()
                            .setService(old.getServiceClass())
                            .setTag(old.getTag())
                            .setExtras(old.getExtras())
                            .setTrigger(Trigger.executionWindow(RETRY_SECONDS, RETRY_SECONDS * 2))
                            .build());
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static void start(Context context, Job job, Driver driver) {
        JobService service;
        try {
            service = job.getServiceClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create job service " + job.getService(), e);
        }
        service.driver = driver;
        service.attachBaseContext(context);
        if (context instanceof Application) {
            try {
                Field field = Service.class.getDeclaredField("mApplication");
                field.setAccessible(true);
                field.set(service, context);
            } catch (Exception ignored) {
                // getApplication() stays null; getApplicationContext() still works.
            }
        }
        service.onCreate();
        if (!service.onStartJob(job)) {
            service.onDestroy();
        }
    }
}
