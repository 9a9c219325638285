/*
 * Wraps the list bound to the countries key; the package-private field has no default, so
 * getCountries may return null.
 */
package store.panda.client.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import store.panda.client.data.model.Country;

public class CountryList {

    @SerializedName("countries")
    List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}
