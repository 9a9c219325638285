/*
 * Wires a NewClientTracker from a PreferencesHelper and an AnalyticsEventTracker. Each dependency
 * is drawn from its own provider when newInstance() runs, not when the factory is built, so the
 * providers are consulted once for every tracker created. Both providers are fixed in the
 * constructor, and create() is a static shortcut to that constructor.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferencesHelper;

/**
 * Builds a new NewClientTracker per get(), passing PreferencesHelper and AnalyticsEventTracker in that
 * constructor order.
 */
public final class EventSenderFactory implements Factory {
      private final Provider<PreferencesHelper> storeProvider;
        
        private final Provider<AnalyticsEventTracker> sessionProvider;
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public EventSenderFactory(Provider<PreferencesHelper> storeProvider, Provider<AnalyticsEventTracker> sessionProvider) {  
            // These null checks apply only with assertions enabled; otherwise a null provider
            // fails with a NullPointerException inside newInstance().
            assert storeProvider != null;
            this.storeProvider = storeProvider;
            assert sessionProvider != null;
            this.sessionProvider = sessionProvider;
          }
        
        public NewClientTracker newInstance() {
              return new NewClientTracker(storeProvider.get(), sessionProvider.get());
          }
        
        
        public static Factory<NewClientTracker> create(Provider<PreferencesHelper> storeProvider, Provider<AnalyticsEventTracker> sessionProvider) {  
        return new EventSenderFactory(storeProvider, sessionProvider);
        }
}
