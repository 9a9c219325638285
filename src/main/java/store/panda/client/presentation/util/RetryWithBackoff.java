/*
 * Maps each error in a retry stream to a one-shot timer, so every failure waits before the next
 * attempt. The delay grows per instance, and its counter is never reset.
 */
package store.panda.client.presentation.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryWithBackoff implements Func1 {

    private int attemptCount = 0;

    @Override
    public Object call(Object attempts) {
        return retryOnError((Observable) attempts);
    }

    public Observable<?> retryOnError(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(error -> createDelay(error));
    }

    private Observable createDelay(Throwable error) {
        return Observable.timer(nextDelay(), TimeUnit.MILLISECONDS);
    }

    // Exponential backoff starting at 500 ms, capped at one minute
    private long nextDelay() {
        // Attempts 0, 1 and 2 wait 500, 650 and 845 ms. From attempt 19 (500 × 1.3¹⁹ ≈ 73 000) the
        // cap holds the delay at 60 000.
        return Math.min(60000, (long) (500.0 * Math.pow(1.3f, attemptCount++)));
    }
}
