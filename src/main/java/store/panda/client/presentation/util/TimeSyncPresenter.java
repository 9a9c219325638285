/*
 * Fetches a remote split time, saves it with a flag in the split settings and resets the sync
 * timestamp holder. The fetched value reaches the caller's subscriber on the main thread. Only one
 * fetch subscription is held; a new start unsubscribes the previous one. syncIfNeeded fetches
 * silently while the account is logged in and the stored flag is set. getLastSyncTime prefers a
 * locally set timestamp to the saved split time.
 */
package store.panda.client.presentation.util;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.internal.util.ActionSubscriber;
import rx.schedulers.Schedulers;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.LongHolder;
import store.panda.client.domain.usecase.SplitInteractor;

public class TimeSyncPresenter {

    private final AccountService connectionState;
    private final SplitInteractor syncSettings;
    private final LongHolder syncStore;
    /**
     * The current fetch; it is replaced on each startPolling call and not cleared when the fetch
     * completes.
     */
    private Subscription pollingSubscription;

    public TimeSyncPresenter(AccountService connectionState, SplitInteractor syncSettings, LongHolder syncStore) {
        this.connectionState = connectionState;
        this.syncSettings = syncSettings;
        this.syncStore = syncStore;
    }

    public void startPolling(Subscriber<Long> callback, boolean flag) {
        if (pollingSubscription != null) {
            // Cancels the earlier fetch so only the latest callback gets a result.
            SubscriptionUtils.unsubscribeSafely(pollingSubscription);
        }
        // The fetch runs on the IO scheduler. Saving and the callback run on the main thread, with
        // saving done before the callback sees each value.
        pollingSubscription = syncSettings.getSplitRemote()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(splitTime -> saveSyncResult(flag, splitTime))
            .subscribe(callback);
    }

    private void saveSyncResult(boolean flag, Long splitTime) {
        syncSettings.setSplitTime(splitTime);
        syncSettings.setSplitFlag(flag);
        syncStore.reset();
    }

    public void syncIfNeeded() {
        if (isConnected() && syncSettings.getSplitFlag()) {
            // Passing true keeps the flag set after a successful sync. The empty actions ignore
            // values, errors and completion alike.
            startPolling(new ActionSubscriber<Long>(Actions.empty(), Actions.empty(), Actions.empty()), true);
        }
    }

    public boolean isConnected() {
        // Here "connected" means a logged-in account, not network state.
        return connectionState.isLoggedIn();
    }

    public long getLastSyncTime() {
        // A stored value of 0 counts as absent, so the saved split time is returned instead.
        return hasSyncTimestamp() ? syncStore.getValue() : syncSettings.getSplitTime();
    }

    public void setSyncTimestamp(long timestampMillis) {
        syncStore.setValue(timestampMillis);
    }

    public boolean hasSyncTimestamp() {
        return syncStore.getValue() != 0;
    }

}
