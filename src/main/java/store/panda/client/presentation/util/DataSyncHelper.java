/*
 * Keeps a sync timestamp in step between a DataSource and a LongHolder override.
 * subscribeToUpdates loads the sync time on the io scheduler and delivers it on the main thread;
 * for each value it first stores the time and the reset flag in the data source and resets the
 * holder. getSyncTime prefers the holder's value whenever it is nonzero, otherwise it reads the
 * data source. startSyncIfNeeded starts a silent load only for a logged-in session that the data
 * source says needs syncing.
 */
package store.panda.client.presentation.util;

import rx.Subscriber;
import rx.internal.util.ActionSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.interactor.DataSource;
import store.panda.client.domain.usecase.LongHolder;

public class DataSyncHelper {

    private final AuthRepository sessionSource;
    private final DataSource dataSource;
    private final LongHolder preferences;
    private Subscription subscription;

    public DataSyncHelper(AuthRepository sessionSource, DataSource dataSource, LongHolder preferences) {
        this.sessionSource = sessionSource;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    public void subscribeToUpdates(Subscriber<Long> subscriber, boolean resetOrder) {
        // Only one load runs at a time: an earlier subscription is cancelled before the field is
        // replaced.
        if (subscription != null) {
            SubscriptionUtils.unsubscribe(subscription);
        }

        subscription = dataSource.loadSyncTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(timeStamp -> {
                    // Runs on the main thread, before the caller's subscriber sees the value.
                    persistSyncTime(resetOrder, timeStamp);
                })
                        .subscribe(subscriber);
    }

    private void persistSyncTime(boolean resetOrder, Long timeStamp) {
        dataSource.setSyncTime(timeStamp.longValue());
        dataSource.setResetOrder(resetOrder);
        preferences.reset();
    }

    public void startSyncIfNeeded() {
        if (isSessionActive() && dataSource.isSyncRequired()) {
            // The empty actions discard the value, any error and completion; the reset flag is
            // stored as true.
            subscribeToUpdates(new ActionSubscriber<Long>(Actions.empty(), Actions.empty(), Actions.empty()), true);
        }
    }

    public boolean isSessionActive() {
        return sessionSource.isLoggedIn();
    }

    public long getSyncTime() {
        return hasStoredTime() ? preferences.getValue() : dataSource.getSyncTime();
    }

    public void storeSyncTime(long timeStamp) {
        preferences.setValue(timeStamp);
    }

    public boolean hasStoredTime() {
        // Zero is the sentinel for no stored time, so a stored value of 0 is treated the same as
        // none.
        return preferences.getValue() != 0;
    }
}
