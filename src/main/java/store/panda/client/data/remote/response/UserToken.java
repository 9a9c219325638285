/*
 * Pairs a UserProfile with a token string; either getter returns null when its field is unset.
 */
package store.panda.client.data.remote.response;

import store.panda.client.data.model.UserProfile;

public class UserToken {

    private UserProfile user;

    private String token;

    public UserProfile getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
