/*
 * Bundles a phone number and an address with the libverify token and session id of a phone
 * verification. All four values are set once in the constructor.
 */
package store.panda.client.data.remote.request;

import store.panda.client.data.model.Address;

public class AddressVerifyRequest {

    private String libverifyToken;
    private String libverifySessionId;
    private String phone;
    private Address address;

    public AddressVerifyRequest(String libverifyToken, String libverifySessionId, String phone, Address address) {
        this.libverifyToken = libverifyToken;
        this.libverifySessionId = libverifySessionId;
        this.phone = phone;
        this.address = address;
    }
}
