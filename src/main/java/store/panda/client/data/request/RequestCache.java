package store.panda.client.data.request;

import e.c.b_2;
import e.e_2;

import java.util.HashMap;
import java.util.Map;

public class RequestCache {
    private Map<String, e_2> requests = new HashMap<>();

    /**
     * Keeps at most one entry per requestId, so tracking a second request under the same id
     * replaces the first. Both callbacks drop the entry by id.
     */
    public <R> void track(e_2<R> observable, String requestId) {
        synchronized (this) {
            // remove() takes the same monitor, so a callback from another thread waits until the
            // put below has finished.
            observable.a(()-> onCompleted(requestId));
            observable.b((b_2<Throwable>) e -> onError(requestId, e));
            observable.d();
            requests.put(requestId, observable);
        }
    }

    private void onCompleted(String requestId) {
        remove(requestId);
    }

    private void onError(String requestId, Throwable error) {
        remove(requestId);
    }

    public <R> e_2<R> get(String requestId) {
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
