package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ProductScreenAnalyticsManager per get(). Each of the four providers is asked for a
 * value on every call.
 */
public final class AnalyticsServiceFactory implements Factory {
      private final Provider<DiscountTracker> itemProvider;
        
        private final Provider<ProductAnalyticsManager> productProvider;
        
        private final Provider<CartTracker> eventProvider;
        
        private final Provider<FacebookAnalyticsManager> dispatcherProvider;
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public AnalyticsServiceFactory(Provider<DiscountTracker> itemProvider, Provider<ProductAnalyticsManager> productProvider, Provider<CartTracker> eventProvider, Provider<FacebookAnalyticsManager> dispatcherProvider) {  
            // These checks run only when assertions are enabled. Otherwise a null provider fails
            // at get().
            assert itemProvider != null;
            this.itemProvider = itemProvider;
            assert productProvider != null;
            this.productProvider = productProvider;
            assert eventProvider != null;
            this.eventProvider = eventProvider;
            assert dispatcherProvider != null;
            this.dispatcherProvider = dispatcherProvider;
          }
        
        public ProductScreenAnalyticsManager newInstance() {
              // Argument order must match the constructor: DiscountTracker,
              // ProductAnalyticsManager, CartTracker, then FacebookAnalyticsManager.
              return new ProductScreenAnalyticsManager(itemProvider.get(), productProvider.get(), eventProvider.get(), dispatcherProvider.get());
          }
        
        
        public static Factory<ProductScreenAnalyticsManager> create(Provider<DiscountTracker> itemProvider, Provider<ProductAnalyticsManager> productProvider, Provider<CartTracker> eventProvider, Provider<FacebookAnalyticsManager> dispatcherProvider) {  
        return new AnalyticsServiceFactory(itemProvider, productProvider, eventProvider, dispatcherProvider);
        }
}
