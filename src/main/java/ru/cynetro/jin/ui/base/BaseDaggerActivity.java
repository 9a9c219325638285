/*
 * Base activity that gives each instance an id which survives configuration changes, and keeps one
 * ConfigPersistentComponent per id in a static map. A recreated activity therefore reuses the same
 * component and gets a fresh ActivityComponent built from it. onSaveInstanceState writes the id
 * and onCreate reads it back. onDestroy removes the map entry only when isChangingConfigurations
 * is false. onCreate also binds to UnauthorizedService and onDestroy unbinds it, while onStart and
 * onStop report to an analytics tracker and onResume calls checkForCrashes.
 */
package ru.cynetro.jin.ui.base;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;

import com.my.tracker.MyTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import net.hockeyapp.android.l;

import ru.cynetro.jin.JinApplication;
import ru.cynetro.jin.injection.component.ActivityComponent;
import ru.cynetro.jin.injection.component.ConfigPersistentComponent;
import ru.cynetro.jin.injection.component.DaggerConfigPersistentComponent;
import ru.cynetro.jin.injection.module.ActivityModule;
import ru.cynetro.jin.data.remote.UnauthorizedService;

public class BaseDaggerActivity extends AppCompatActivity {

    private static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";
    /**
     * Process-wide counter. Each creation without saved state takes the next value, so the first
     * two fresh activities get ids 0 and 1.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(0);

    @SuppressLint("UseSparseArrays")
    private static final Map<Long, ConfigPersistentComponent> sComponentsMap = new HashMap<>();
    private ActivityComponent mActivityComponent;
    private ServiceConnection serviceConnection;
    private long mActivityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create the ActivityComponent and reuses cached ConfigPersistentComponent if this is
        // being called after a configuration change.
        mActivityId = savedInstanceState != null
                ? savedInstanceState.getLong(KEY_ACTIVITY_ID)
                : NEXT_ID.getAndIncrement();

        ConfigPersistentComponent configPersistentComponent;
        // A miss means either a new activity or a restored id with no cached entry, as after the
        // process was recreated. In both cases a new component is built and cached.
        if (!sComponentsMap.containsKey(mActivityId)) {
            i.a.a_2.b("Creating new ConfigPersistentComponent id=%d", mActivityId);
            configPersistentComponent = DaggerConfigPersistentComponent.builder()
                    .appComponent(JinApplication.getInstance(this).getAppComponent())
                    .build();
            sComponentsMap.put(mActivityId, configPersistentComponent);
        } else {
            i.a.a_2.b("Reusing ConfigPersistentComponent id=%d", mActivityId);
            configPersistentComponent = sComponentsMap.get(mActivityId);
        }
        // ActivityModule receives this instance, so the ActivityComponent is rebuilt on every
        // onCreate, while the component above may be shared across recreations.
        mActivityComponent = configPersistentComponent.activityComponent(
                new ActivityModule(this));

        initServiceBinder();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyTracker.onStartActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkForCrashes();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterManagers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyTracker.onStopActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Put the unique id in the saved state so that we can recover it at the next call
        // to onCreate() (see above).
        outState.putLong(KEY_ACTIVITY_ID, mActivityId);
    }

    @Override
    protected void onDestroy() {
        // During a configuration change the entry is kept, so the recreated activity, which reads
        // the same id from saved state, can reuse it.
        if (!isChangingConfigurations()) {
            i.a.a_2.b("Clearing ConfigPersistentComponent id=%d", mActivityId);
            sComponentsMap.remove(mActivityId);
        }
        // Pairs with the bindService made from onCreate through initServiceBinder.
        unbindService(serviceConnection);
        super.onDestroy();
        unregisterManagers();
    }

    /**
     * Returns the component built in onCreate; before onCreate runs, this is null.
     */
    public ActivityComponent activityComponent() {
        return mActivityComponent;
    }

    private void initServiceBinder() {
        final Intent intent = new Intent(this, UnauthorizedService.class);
        // Both callbacks are empty. The connection object exists so the bind made here can be
        // released in onDestroy.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // BIND_AUTO_CREATE starts the service if it is not running, and keeps it alive while this
        // binding holds.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void checkForCrashes() {
        net.hockeyapp.android.b_2.a(this, new net.hockeyapp.android.c_2() {
            @Override
            public boolean i() {
                return true;
            }
        });
    }

    private void unregisterManagers() {
        l.a();
    }
}
