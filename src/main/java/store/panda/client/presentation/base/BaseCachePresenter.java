package store.panda.client.presentation.base;

import android.text.TextUtils;

import e.k;

import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.presentation.util.ApiConfig;

/**
 * Cached loads go into their own subscription set, which unsubscribe clears together with the base
 * set.
 */
public abstract class BaseCachePresenter<T extends MvpView> extends BasePresenter<T> {
    private final CacheUseCase cache;
    private e.i.b_2 subscriptions;

    public BaseCachePresenter(CacheUseCase cache) {
        this.cache = cache;
        subscriptions = new e.i.b_2();
    }

    public <M> void loadCached(e.e_2<M> request, String cacheId, k<M> callback) {
        subscriptions.a(cache
                .cacheOrLoad(request, cacheId)
                .b(e.g.a_2.c())
                .a(e.a.b.a_2.a())
                .b(callback));
    }

    /**
     * getToken() is used as the base when it is non-empty. Otherwise the base is chosen by build
     * type.
     */
    protected String buildUrl(String path) {
        String baseUrl = cache.getToken();
        if (TextUtils.isEmpty(baseUrl)) {
            if (ApiConfig.isReleaseBuild()) {
                baseUrl = ApiConfig.getProductionUrl();
            } else {
                baseUrl = ApiConfig.getJApiUrl();
            }
        }
        // The path is appended as given, with no separator added.
        return baseUrl.concat(path);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        if (subscriptions != null) subscriptions.a();
    }
}
