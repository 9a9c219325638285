/*
 * Pairs a country name with its calling code as one entry in a list of calling codes, and getId
 * reports the calling-code view type from ListItem. Entries sort by country name, then by code.
 */
package store.panda.client.data.model;

public class CountryCode implements ListItem, Comparable<CountryCode> {
    private String country;
    private String code;

    public CountryCode(String country, String code) {
        this.country = country;
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int getId() {
        return VIEW_TYPE_CALLING_CODE;
    }

    @Override
    public int compareTo(CountryCode another) {
        // When two entries share a country name, the code strings decide the order, so "+1" sorts
        // before "+7".
        int nameCompare = country.compareTo(another.getCountry());
        if (nameCompare != 0) {
            return nameCompare;
        }
        return code.compareTo(another.getCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CountryCode that = (CountryCode) o;

        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        return code != null ? code.equals(that.code) : that.code == null;

    }

    @Override
    public int hashCode() {
        int result = country != null ? country.hashCode() : 0;
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }
}
