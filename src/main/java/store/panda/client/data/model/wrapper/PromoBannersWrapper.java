/*
 * Holds the promo banner list parsed into getPromos() of PandaApi; the getter returns the field as
 * it is, so it can be null.
 */
package store.panda.client.data.model.wrapper;

import java.util.List;

import store.panda.client.data.model.PromoBanner;

public class PromoBannersWrapper {

    private List<PromoBanner> promos;

    public List<PromoBanner> getPromos() {
        return promos;
    }

    @Override
    public String toString() {
        return "PromoBannersWrapper{" +
                "promos=" + promos +
                '}';
    }
}
