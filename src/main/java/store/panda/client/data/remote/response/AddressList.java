/*
 * Wraps a list of addresses that starts as an empty ArrayList, so getAddresses yields an empty
 * list if the field is never assigned.
 */
package store.panda.client.data.remote.response;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.data.model.Address;

public class AddressList {

    private List<Address> addresses = new ArrayList<>();

    public List<Address> getAddresses() {
        return addresses;
    }
}
