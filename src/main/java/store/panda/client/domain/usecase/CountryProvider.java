/*
 * Reads the country of the default locale at each call; the result is empty if that locale has no
 * country.
 */
package store.panda.client.domain.usecase;

import java.util.Locale;

public class CountryProvider {
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
