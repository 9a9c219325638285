/*
 * Extends the base presenter with a cached load and a URL builder. loadCached passes the request
 * to CacheUseCase.cacheOrLoad, runs it on the io scheduler, delivers results on the main thread
 * and keeps the subscription in this class's own composite. unsubscribe clears that composite as
 * well as the base one.
 */
package store.panda.client.presentation.base;

import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.presentation.util.ApiConfig;

public abstract class BaseCachePresenter<T extends MvpView> extends BasePresenter<T> {
    private final CacheUseCase cache;
    private CompositeSubscription subscriptions;

    public BaseCachePresenter(CacheUseCase cache) {
        this.cache = cache;
        subscriptions = new CompositeSubscription();
    }

    public <M> void loadCached(Observable<M> request, String cacheId, Subscriber<M> callback) {
        subscriptions.add(cache
                .cacheOrLoad(request, cacheId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback));
    }

    /**
     * The base URL is cache.getToken() when that is non-empty. Otherwise it comes from ApiConfig:
     * the production URL on release builds and the JApi URL on other builds. The path is appended
     * as is, with no separator added.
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
        return baseUrl.concat(path);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // clear(), unlike unsubscribe(), leaves the RxJava composite usable, so loadCached still
        // works after this call.
        if (subscriptions != null) subscriptions.clear();
    }
}
