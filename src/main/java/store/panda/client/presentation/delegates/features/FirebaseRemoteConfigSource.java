/*
 * Implements RemoteConfigSource over Firebase Remote Config, passing flag and string reads
 * straight through and fetching new values asynchronously.
 */
package store.panda.client.presentation.delegates.features;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseRemoteConfigSource implements RemoteConfigSource {

   private FirebaseRemoteConfig firebaseConfig;

   public FirebaseRemoteConfigSource(FirebaseRemoteConfig firebaseConfig) {
      this.firebaseConfig = firebaseConfig;
   }

   @Override
   public boolean isEnabled(String key) {
      return firebaseConfig.getBoolean(key);
   }

   @Override
   public String getString(String key) {
      return firebaseConfig.getString(key);
   }

   @Override
   public void fetch(int expirationSeconds) {
      // The argument is the cache expiration handed to Firebase's fetch; the call returns before
      // the fetch completes.
      firebaseConfig.fetch(expirationSeconds).addOnCompleteListener(task -> {
         // Fetched values are activated only when the fetch succeeds, so after a failed fetch
         // reads keep returning the previously active values.
         if (task.isSuccessful()) {
            firebaseConfig.activateFetched();
         }
      });
   }
}
