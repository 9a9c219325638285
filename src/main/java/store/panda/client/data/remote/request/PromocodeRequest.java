/*
 * Wraps one promocode string, set once in the constructor.
 */
package store.panda.client.data.remote.request;

public class PromocodeRequest {

    private String promocode;

    public PromocodeRequest(String promocode) {
        this.promocode = promocode;
    }
}
