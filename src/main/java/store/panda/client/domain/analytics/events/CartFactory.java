/*
 * Dependency-free factory for PushAnalyticsManager. create() hands out the same static factory
 * every time, while each get() or newInstance() call builds a new manager.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

public final class CartFactory implements Factory {
      private static final CartFactory instance = new CartFactory();
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public PushAnalyticsManager newInstance() {
              return new PushAnalyticsManager();
          }
        
        public static Factory<PushAnalyticsManager> create() {  
        return instance;
        }
}
