/*
 * Works out the user's Country in three steps: by phone-number prefix, then by the device country
 * code, else a built-in default. loadCountries fetches the list from the server and stores it.
 * findCountry searches that stored list whenever it is given a null or empty list.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import store.panda.client.R;
import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.model.Country;
import store.panda.client.data.model.CountryCode;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.CountryList;
import store.panda.client.presentation.contract.Keyword;
import store.panda.client.presentation.contract.ProductGroup;

public class CountryUseCase {

    private final PandaApi api;
    private final PreferenceStorage storage;
    private final Context context;
    private final CountryProvider locator;
    private final DeviceInfo settings;

    public CountryUseCase(final Context context, final PandaApi api,
                          final PreferenceStorage storage, final CountryProvider locator, final DeviceInfo settings) {
        this.api = api;
        this.storage = storage;
        this.context = context;
        this.locator = locator;
        this.settings = settings;
    }

    public Country detectCountry() {
        // With no number, prefix matching is skipped and the device country code decides, falling
        // back to the default.
        return findCountry(null, null);
    }

    public Country findCountry(final String number, List<Country> countries) {
        if (countries == null || countries.isEmpty()) {
            countries = storage.getCountries();
        }
        if (number != null) {
            // Formatting is stripped so that only digits remain, turning "+44 20-7946" into
            // "44207946" before the prefix tests.
            final String plain = number.replaceAll("[^0-9]", "");
            // A leading 7 returns the default country, whose calling code is also 7, before any
            // list entry is consulted.
            if (plain.startsWith(String.valueOf(7))) {
                return defaultCountry();
            }
            // The longest matching calling code wins, so 1868 claims "1868..." numbers even if
            // calling code 1 comes earlier in the list.
            Country best = null;
            for (final Country c : countries) {
                final String calling = String.valueOf(c.getCallingCode());
                // The strict greater-than keeps the earlier entry when two matching calling codes
                // have equal length.
                if (plain.startsWith(calling)
                        && (best == null || calling.length() > String.valueOf(best.getCallingCode()).length())) {
                    best = c;
                }
            }
            if (best != null) {
                return best;
            }
        }
        // When no calling code matches, the device country code is compared case-insensitively
        // with each entry's code. It must not be null, since equalsIgnoreCase is called on it.
        final String code = locator.getCountryCode();
        for (final Country c : countries) {
            if (code.equalsIgnoreCase(c.getCountryCode())) {
                return c;
            }
        }
        return defaultCountry();
    }

    public Observable<List<Country>> loadCountries() {
        // Each response is unwrapped to its country list and written to storage before subscribers
        // see it, which keeps findCountry's fallback list current.
        return api.getCountries()
                .map(CountryUseCase::extractCountries)
                .doOnNext(storage::setCountries);
    }

    private static List<Country> extractCountries(ApiResponse<CountryList> data) {
        return data.getData().getCountries();
    }

    private Country defaultCountry() {
        return new Country.Builder()
                .setCountryCode(context.getString(R.string.country_default_code))
                .setTitle(context.getString(R.string.country_default_name))
                .setCallingCode(7)
                .build();
    }

    public List<ProductGroup> createItems(final List<CountryCode> codes) {
        final List<ProductGroup> result = new ArrayList<>();
        // All codes go into a single group headed by the device info's calling-codes section
        // title.
        result.add(new ProductGroup(new Keyword(settings.getCallingCodesSectionTitle()), codes));
        return result;
    }
}
