/*
 * Groups the email, password and address for a registration, each set once in the constructor,
 * with no accessors.
 */
package store.panda.client.data.remote.request;

import store.panda.client.data.model.Address;

public class RegistrationRequest {

    private String email;
    private String password;
    private Address address;

    public RegistrationRequest(String email, String password, Address address) {
        this.email = email;
        this.password = password;
        this.address = address;
    }
}
