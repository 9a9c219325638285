/*
 * Bound service that turns a local broadcast into a forced logout: onCreate injects AccountService
 * and then registers a receiver, and each matching broadcast calls logout() followed by
 * showAuthError(). The receiver stays registered from onCreate until onDestroy.
 */
package store.panda.client.data.remote;

import timber.log.Timber;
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

import store.panda.client.PandaoApplication;
import store.panda.client.R;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.presentation.screens.start.DifferentStartActivity;

public class UnauthorizedService extends Service {

    @Inject
    AccountService userInteractor;

    private BroadcastReceiver unauthorizedReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("UnauthorizedService onCreate");
        // Injection runs before registerReceiver(), so userInteractor is set before any broadcast
        // can reach the receiver.
        PandaoApplication.getInstance(this)
                .getAppComponent()
                .inject(this);
        registerReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.d("onBind");
        // A plain Binder exposes no methods, so binding only keeps the service alive while clients
        // stay bound.
        return new Binder();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Timber.d("onRebind");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Timber.d("onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(unauthorizedReceiver);
        Timber.d("UnauthorizedService onDestroy");
        super.onDestroy();
    }

    private void registerReceiver() {
        unauthorizedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                userInteractor.logout();
                showAuthError();
            }
        };
        // Senders must use exactly this action string through LocalBroadcastManager; a global
        // sendBroadcast() does not reach this receiver.
        IntentFilter filter = new IntentFilter("ru.cynetro.jin.401broadcast");
        LocalBroadcastManager
                .getInstance(getApplicationContext())
                .registerReceiver(unauthorizedReceiver, filter);
    }

    public void showAuthError() {
        Toast.makeText(this, R.string.error_auth_401, Toast.LENGTH_SHORT).show();
        Intent intent = DifferentStartActivity.createStartIntent(this, true);
        // A Service is not an Activity, so NEW_TASK is required to start one; together with
        // CLEAR_TASK, it wipes the existing task and leaves the start screen as the only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
