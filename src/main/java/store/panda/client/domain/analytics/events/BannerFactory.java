/*
 * Factory for DiscountTracker with no dependencies. create() always returns one shared factory
 * instance, but every get() or newInstance() call constructs a new DiscountTracker.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

public final class BannerFactory implements Factory {
      private static final BannerFactory instance = new BannerFactory();
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public DiscountTracker newInstance() {
              return new DiscountTracker();
          }
        
        public static Factory<DiscountTracker> create() {  
        return instance;
        }
}
