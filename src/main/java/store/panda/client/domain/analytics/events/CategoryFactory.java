/*
 * Dependency-free factory for CategoryAnalyticsManager. create() always returns the single static
 * factory instance, yet every get() or newInstance() call constructs a separate manager object.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

public final class CategoryFactory implements Factory {
      private static final CategoryFactory instance = new CategoryFactory();
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public CategoryAnalyticsManager newInstance() {
              return new CategoryAnalyticsManager();
          }
        
        public static Factory<CategoryAnalyticsManager> create() {  
        return instance;
        }
}
