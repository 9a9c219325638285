/*
 * Dependency-free factory for OrderTracker. create() always hands back the same static factory,
 * and every get() or newInstance() call constructs a new tracker.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

public final class OrderDetailsFactory implements Factory {
      private static final OrderDetailsFactory instance = new OrderDetailsFactory();
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public OrderTracker newInstance() {
              return new OrderTracker();
          }
        
        public static Factory<OrderTracker> create() {  
        return instance;
        }
}
