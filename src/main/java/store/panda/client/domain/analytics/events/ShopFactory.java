/*
 * Dependency-free factory for ReviewAnalyticsManager. create() always returns the same static
 * factory instance, but each get() or newInstance() call constructs a new manager.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

public final class ShopFactory implements Factory {
      private static final ShopFactory instance = new ShopFactory();
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public ReviewAnalyticsManager newInstance() {
              return new ReviewAnalyticsManager();
          }
        
        public static Factory<ReviewAnalyticsManager> create() {  
        return instance;
        }
}
