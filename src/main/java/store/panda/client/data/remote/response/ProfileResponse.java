/*
 * Pairs a UserProfile under user with an Address under deliveryProfile; each getter returns null
 * when its field was not set.
 */
package store.panda.client.data.remote.response;

import store.panda.client.data.model.Address;
import store.panda.client.data.model.UserProfile;

public class ProfileResponse {

    private UserProfile user;

    private Address deliveryProfile;

    public Address getDeliveryProfile() {
        return deliveryProfile;
    }

    public UserProfile getUser() {
        return user;
    }

}
