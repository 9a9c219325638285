package store.panda.client.domain.usecase;

public class PrivacyPolicyUseCase {

    /**
     * Returns the page of a fixed site; nothing is read from settings or the network.
     */
    public String getPageUrl(String key) {
        return "https://shop.example/page/" + key;
    }
}
