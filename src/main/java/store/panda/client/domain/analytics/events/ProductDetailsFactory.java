/*
 * Dependency-free factory for SocialTracker. create() always returns one static factory instance,
 * yet every get() or newInstance() call builds a separate tracker object.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

public final class ProductDetailsFactory implements Factory {
      private static final ProductDetailsFactory instance = new ProductDetailsFactory();
        
        @Override
        public Object get() {
              return newInstance();
             }
        
        public SocialTracker newInstance() {
              return new SocialTracker();
          }
        
        
        public static Factory<SocialTracker> create() {  
        return instance;
        }
}
