package store.panda.client.presentation.util.aac;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * A value is delivered to the observer only once, and only after it has been explicitly set.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Raised for each new value and cleared by the first delivery of it, so a value is passed on
     * at most once.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Every wrapped observer shares the one pending flag, so with several observers only the first
     * to run receives a value.
     */
    @Override
    public void observe(LifecycleOwner owner, final Observer<T> observer) {

        if (hasObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Forward a change only if a new value is pending
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // A later onChanged call for the same value finds the flag false and is dropped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag is raised before the call to super, so a delivery made during that call finds
        // the value pending.
        pending.set(true);
        super.setValue(t);
    }

}
