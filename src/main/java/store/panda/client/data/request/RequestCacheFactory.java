/*
 * create() always hands out one shared factory, but each get() still builds a brand-new, empty
 * RequestCache.
 */
package store.panda.client.data.request;

import dagger.internal.Factory;

public final class RequestCacheFactory implements Factory {
  private static final RequestCacheFactory instance = new RequestCacheFactory();

  @Override 
  public Object get() {
    return newInstance();
  }

  public RequestCache newInstance() {
    return new RequestCache();
  }

  public static Factory<RequestCache> create() {
    return instance;
  }
}
