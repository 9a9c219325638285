/*
 * Keeps running Rx requests under string IDs so later callers can join a request already in
 * progress. track adds hooks that drop the entry on completion or error, then caches the stream so
 * all subscribers share one upstream run and its replayed items. get returns null once the request
 * has ended or if it was never tracked; reusing an ID replaces the earlier entry.
 */
package store.panda.client.data.request;

import rx.functions.Action1;
import rx.Observable;

import java.util.HashMap;
import java.util.Map;

public class RequestCache {
    private Map<String, Observable> requests = new HashMap<>();

    public <R> void track(Observable<R> observable, String requestId) {
        synchronized (this) {
            observable = observable.doOnCompleted(()-> onCompleted(requestId));
            observable = observable.doOnError((Action1<Throwable>) e -> onError(requestId, e));
            // cache() subscribes upstream only on the first subscription, so the entry stays until
            // something subscribes and the stream terminates.
            observable = observable.cache();
            requests.put(requestId, observable);
        }
    }

    private void onCompleted(String requestId) {
        remove(requestId);
    }

    private void onError(String requestId, Throwable error) {
        remove(requestId);
    }

    public <R> Observable<R> get(String requestId) {
        synchronized (this) {
            return requests.get(requestId);
        }
    }

    private void remove(String requestId) {
        synchronized (this) {
            requests.remove(requestId);
        }
    }
}
