/*
 * Dependency-free factory for EventTracker. create() always hands out one static factory, while
 * every get() or newInstance() call builds a new tracker.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

public final class SessionFactory implements Factory {
      private static final SessionFactory instance = new SessionFactory();
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public EventTracker newInstance() {
              return new EventTracker();
          }
        
        public static Factory<EventTracker> create() {  
        return instance;
        }
}
