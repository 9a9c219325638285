/*
 * Produces an AnalyticsTracker on each request by taking a FacebookAnalyticsManager from the
 * stored provider and passing it to the tracker's constructor. Calling create() gives the same
 * result as calling the public constructor.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerProviderFactory implements Factory {
      private final Provider<FacebookAnalyticsManager> analyticsTrackerProvider;
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public AnalyticsTrackerProviderFactory(Provider<FacebookAnalyticsManager> analyticsTrackerProvider) {  
            // Checked only when assertions are enabled; otherwise a null provider fails with a
            // NullPointerException inside newInstance().
            assert analyticsTrackerProvider != null;
            this.analyticsTrackerProvider = analyticsTrackerProvider;
          }
        
        public AnalyticsTracker newInstance() {
              return new AnalyticsTracker(analyticsTrackerProvider.get());
          }
        
        public static Factory<AnalyticsTracker> create(Provider<FacebookAnalyticsManager> analyticsTrackerProvider) {  
        return new AnalyticsTrackerProviderFactory(analyticsTrackerProvider);
        }
}
