/*
 * Builds a CartTracker on each request by fetching a FacebookAnalyticsManager from the stored
 * provider at that moment. The public constructor and the static create() produce equivalent
 * factories.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PendingEventFactory implements Factory {
      private final Provider<FacebookAnalyticsManager> analyticsTrackerProvider;
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public PendingEventFactory(Provider<FacebookAnalyticsManager> analyticsTrackerProvider) {  
            // Enforced only when assertions are enabled; a null provider otherwise surfaces as a
            // NullPointerException in newInstance().
            assert analyticsTrackerProvider != null;
            this.analyticsTrackerProvider = analyticsTrackerProvider;
          }
        
        public CartTracker newInstance() {
              return new CartTracker(analyticsTrackerProvider.get());
          }
        
        public static Factory<CartTracker> create(Provider<FacebookAnalyticsManager> analyticsTrackerProvider) {  
        return new PendingEventFactory(analyticsTrackerProvider);
        }
}
