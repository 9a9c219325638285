/*
 * Dependency-free factory that creates FacebookAnalyticsManager objects. create() always returns
 * the one static factory instance, and each get() or newInstance() call still constructs a new,
 * separate manager.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

public final class EventDispatcherFactory implements Factory {
      private static final EventDispatcherFactory instance = new EventDispatcherFactory();
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public FacebookAnalyticsManager newInstance() {
              return new FacebookAnalyticsManager();
          }
        
        public static Factory<FacebookAnalyticsManager> create() {  
        return instance;
        }
}
