package store.panda.client.data.cart.start;

import store.panda.client.data.remote.response.CountriesData;
import store.panda.client.presentation.delegates.policy.DeepLinkProcessResult;

/**
 * What the start screen has gathered: the resolved deep link (its intent may be null) and the
 * countries offered for choice (null when they could not be loaded).
 */
public class StartData {
    private final DeepLinkProcessResult result;
    private final CountriesData countries;

    public StartData(DeepLinkProcessResult result, CountriesData countries) {
        this.result = result;
        this.countries = countries;
    }

    public DeepLinkProcessResult getResult() {
        return result;
    }

    public CountriesData getCountries() {
        return countries;
    }
}
