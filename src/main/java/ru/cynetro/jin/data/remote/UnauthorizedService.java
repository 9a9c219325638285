/*
 * Listens for a local broadcast with action ru.cynetro.jin.401broadcast for as long as the service
 * lives. On each broadcast it logs out through AuthRepository, shows an auth error toast and
 * reopens the start screen in a fresh task. The receiver is registered in onCreate after Dagger
 * injection and unregistered in onDestroy, both through the application context's
 * LocalBroadcastManager, so the same manager instance is used each time. Binding returns a plain
 * Binder with no methods of its own.
 */
package ru.cynetro.jin.data.remote;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import javax.inject.Inject;

import ru.cynetro.jin.JinApplication;
import ru.cynetro.jin.data.AuthRepository;
import ru.cynetro.jin.ui.start.DifferentStartActivity;

import store.panda.client.R;

public class UnauthorizedService extends Service {

    /**
     * Filled by inject(this) in onCreate and null before that call.
     */
    @Inject
    AuthRepository authRepository;

    private BroadcastReceiver unauthorizedReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        i.a.a_2.a("UnauthorizedService onCreate");

        // Injection must come before listenForUnauthorized, because the receiver uses
        // authRepository.
        JinApplication.getInstance(this).getAppComponent().inject(this);
        listenForUnauthorized();
    }

    @Override
    public IBinder onBind(Intent intent) {
        i.a.a_2.a("onBind");
        return new Binder();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        i.a.a_2.a("onRebind");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        i.a.a_2.a("onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Uses the same manager and receiver instance as the registration; otherwise the receiver
        // would stay registered after the service is gone.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(unauthorizedReceiver);
        i.a.a_2.a("UnauthorizedService onDestroy");
        super.onDestroy();
    }

    private void listenForUnauthorized() {
        unauthorizedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                authRepository.logout();
                showAuthErrorAndRestart();
            }
        };
        // Senders must use exactly this action through LocalBroadcastManager; a system-wide
        // broadcast with the same action is not delivered here.
        IntentFilter intentFilter = new IntentFilter("ru.cynetro.jin.401broadcast");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(unauthorizedReceiver, intentFilter);
    }

    public void showAuthErrorAndRestart() {
        Toast.makeText(this, R.string.error_auth_401, Toast.LENGTH_SHORT).show();
        Intent intent = DifferentStartActivity.createStartIntent(this, true);
        // NEW_TASK is required to start an activity from a Service; CLEAR_TASK removes the
        // existing activity stack, so back does not return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
