/*
 * Pairs a Keyword with the list of CountryCode items grouped under it. The list is stored and
 * returned as the same reference, so changes made through either side show in the other.
 */
package store.panda.client.presentation.contract;

import java.util.List;

import store.panda.client.data.model.CountryCode;

public class ProductGroup {
    private Keyword keyword;
    private List<CountryCode> products;

    public ProductGroup(Keyword keyword, List<CountryCode> products) {
        this.keyword = keyword;
        this.products = products;
    }

    public Keyword getKeyword() {
        return keyword;
    }

    public List<CountryCode> getProducts() {
        return products;
    }
}
