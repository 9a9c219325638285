package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferenceStorage;

/**
 * Builds a new NewClientTracker per get(), passing PreferenceStorage and EventTracker in that
 * constructor order.
 */
public final class EventSenderFactory implements Factory {
      private final Provider<PreferenceStorage> storeProvider;
        
        private final Provider<EventTracker> sessionProvider;
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public EventSenderFactory(Provider<PreferenceStorage> storeProvider, Provider<EventTracker> sessionProvider) {  
            // Both checks run only when assertions are enabled.
            assert storeProvider != null;
            this.storeProvider = storeProvider;
            assert sessionProvider != null;
            this.sessionProvider = sessionProvider;
          }
        
        public NewClientTracker newInstance() {
              return new NewClientTracker(storeProvider.get(), sessionProvider.get());
          }
        
        
        public static Factory<NewClientTracker> create(Provider<PreferenceStorage> storeProvider, Provider<EventTracker> sessionProvider) {  
        return new EventSenderFactory(storeProvider, sessionProvider);
        }
}
