/*
 * Dependency-free factory for ProductAnalyticsManager. create() always returns one static factory
 * instance, while each get() or newInstance() call constructs a new manager object.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

public final class MerchantFactory implements Factory {
      private static final MerchantFactory instance = new MerchantFactory();
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public ProductAnalyticsManager newInstance() {
              return new ProductAnalyticsManager();
          }
        
        public static Factory<ProductAnalyticsManager> create() {  
        return instance;
        }
}
