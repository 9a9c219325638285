/*
 * Supplies ProductScreenAnalyticsManager objects to dependency injection by pulling one object
 * from each of four stored providers and passing them to its constructor. The providers are fixed
 * when the factory is built. Both get() and newInstance() build a new manager on every call, so
 * whether the trackers are shared depends only on what the providers return. The static create()
 * wraps the same four providers.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsServiceFactory implements Factory {
      private final Provider<DiscountTracker> discountTrackerProvider;
        
        private final Provider<ProductAnalyticsManager> productProvider;
        
        private final Provider<CartTracker> cartTrackerProvider;
        
        private final Provider<FacebookAnalyticsManager> facebookAnalyticsManagerProvider;
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        /**
         * The assert checks only run when Java assertions are enabled. Without them a null
         * provider is stored, and the failure shows up as a NullPointerException on the first
         * newInstance() call.
         */
        public AnalyticsServiceFactory(Provider<DiscountTracker> discountTrackerProvider, Provider<ProductAnalyticsManager> productProvider, Provider<CartTracker> cartTrackerProvider, Provider<FacebookAnalyticsManager> facebookAnalyticsManagerProvider) {  
            assert discountTrackerProvider != null;
            this.discountTrackerProvider = discountTrackerProvider;
            assert productProvider != null;
            this.productProvider = productProvider;
            assert cartTrackerProvider != null;
            this.cartTrackerProvider = cartTrackerProvider;
            assert facebookAnalyticsManagerProvider != null;
            this.facebookAnalyticsManagerProvider = facebookAnalyticsManagerProvider;
          }
        
        public ProductScreenAnalyticsManager newInstance() {
              return new ProductScreenAnalyticsManager(discountTrackerProvider.get(), productProvider.get(), cartTrackerProvider.get(), facebookAnalyticsManagerProvider.get());
          }
        
        
        public static Factory<ProductScreenAnalyticsManager> create(Provider<DiscountTracker> discountTrackerProvider, Provider<ProductAnalyticsManager> productProvider, Provider<CartTracker> cartTrackerProvider, Provider<FacebookAnalyticsManager> facebookAnalyticsManagerProvider) {  
        return new AnalyticsServiceFactory(discountTrackerProvider, productProvider, cartTrackerProvider, facebookAnalyticsManagerProvider);
        }
}
