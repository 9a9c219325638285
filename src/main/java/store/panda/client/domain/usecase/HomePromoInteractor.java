/*
 * Joins the remote API and the promo banner repository. The two Observable methods fetch the main
 * category list and the promo list and strip the ApiResponse wrapper. The remaining methods
 * forward reads, saves and deletions of CountRecord entries straight to the repository. The
 * network side and the storage side share no state, so the methods can be called in any order.
 */
package store.panda.client.domain.usecase;

import java.util.Date;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import store.panda.client.data.model.CountRecord;
import store.panda.client.data.model.PromoBanner;
import store.panda.client.data.model.wrapper.PromoBannersWrapper;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.CategoryList;

public class HomePromoInteractor {
    private final PandaApi api;
    private final PromoBannerRepository repository;

    public HomePromoInteractor(PandaApi pandaApi, PromoBannerRepository repository) {
        this.api = pandaApi;
        this.repository = repository;
    }

    public Observable<CategoryList> getHomeBanners() {
        return this.api.getMain().map(new Func1<ApiResponse<CategoryList>, CategoryList>() {
            public CategoryList call(ApiResponse<CategoryList> result) {
                return result.getData();
            }
        });
    }

    public Observable<List<PromoBanner>> getPromos() {
        // Unwraps twice: first ApiResponse to PromoBannersWrapper, then that wrapper to its promo
        // list.
        return this.api.getPromos().map(new Func1<ApiResponse<PromoBannersWrapper>, List<PromoBanner>>() {
            public List<PromoBanner> call(ApiResponse<PromoBannersWrapper> result) {
                return result.getData().getPromos();
            }
        });
    }

    /**
     * Looks up by id without touching the network; what comes back for an unknown id is up to the
     * repository.
     */
    public CountRecord getSavedPromo(String promoId) {
        return this.repository.getPromoBanner(promoId);
    }

    /**
     * Passes the date as epoch milliseconds to deletePromoBanner and saves nothing.
     */
    public void deletePromosOlderThan(Date date) {
        this.repository.deletePromoBanner(date.getTime());
    }

    public void savePromo(CountRecord promoBannerItem) {
        this.repository.savePromoBanner(promoBannerItem);
    }
}
