/*
 * Dependency-free factory for SearchAnalyticsManager. create() always returns the shared static
 * factory, and each get() or newInstance() call constructs a new manager.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

public final class ProductFactory implements Factory {
      private static final ProductFactory instance = new ProductFactory();
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public SearchAnalyticsManager newInstance() {
              return new SearchAnalyticsManager();
          }
        
        public static Factory<SearchAnalyticsManager> create() {  
        return instance;
        }
}
