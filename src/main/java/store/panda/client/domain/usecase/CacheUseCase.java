/*
 * Chooses, per key, between an observable already held by RequestCache and the caller's fresh one,
 * and separately stores or reads a token through PreferenceStorage. The two stores are never
 * combined in one call.
 */
package store.panda.client.domain.usecase;

import rx.Observable;
import store.panda.client.data.request.RequestCache;
import store.panda.client.data.local.PreferenceStorage;

public class CacheUseCase {

    private final PreferenceStorage userStore;
    private final RequestCache cacheStore;

    public CacheUseCase(PreferenceStorage userStore, RequestCache cacheStore) {
        this.userStore = userStore;
        this.cacheStore = cacheStore;
    }

    // Prefers the observable cached under the key; the chosen one is stored again under that key.
    public <R> Observable<R> cacheOrLoad(Observable<R> upstream, final String cacheKey) {
        Observable<R> cachedOrUpstream = cacheStore.get(cacheKey);
        // The cache reports a miss with null, so the caller's upstream is used and becomes the
        // observable tracked under the key.
        if (cachedOrUpstream == null) {
            cachedOrUpstream = upstream;
        }
        cacheStore.track(cachedOrUpstream, cacheKey);
        return cachedOrUpstream;
    }

    public String getToken() {
	// Returns whatever setToken last stored, since both go through the same key-endpoint entry of
	// PreferenceStorage.
	return userStore.getKeyEndpoint();
    }

    public void setToken(String token) {
		userStore.setKeyEndpoint(token);
   }
}
