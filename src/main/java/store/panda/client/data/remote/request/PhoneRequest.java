/*
 * Wraps a single phone number, fixed in the constructor.
 */
package store.panda.client.data.remote.request;

public class PhoneRequest {

    private String phone;

    public PhoneRequest(String phone) {
        this.phone = phone;
    }
}
