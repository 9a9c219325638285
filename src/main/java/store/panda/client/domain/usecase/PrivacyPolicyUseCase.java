package store.panda.client.domain.usecase;

public class PrivacyPolicyUseCase {

    /**
     * Returns a fixed string; nothing is read from settings or the network.
     */
    public String getPrivacyPolicyUrl() {
        return "https://shop.example/page/privacy_policy_mobile";
    }
}
