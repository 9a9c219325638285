/*
 * Wraps a network name, set in the constructor and read through getNetwork.
 */
package store.panda.client.data.remote.request;

public class SocialNetworkRequest {

    private String network;

    public SocialNetworkRequest(String network) {
        this.network = network;
    }

    public String getNetwork() {
        return network;
    }
}
