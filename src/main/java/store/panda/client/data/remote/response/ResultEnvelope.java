/*
 * Generic wrapper that pairs a result of type T with a requestTime double, which defaults to 0.0.
 */
package store.panda.client.data.remote.response;

public class ResultEnvelope<T> {

    private double requestTime;

    private T result;

    public double getRequestTime() {
        return requestTime;
    }

    public T getResult() {
        return result;
    }

}
