/*
 * Abstracts keyed boolean and string configuration reads, plus a fetch that refreshes them.
 */
package store.panda.client.presentation.delegates.features;

public interface RemoteConfigSource {

   boolean isEnabled(String key);

   String getString(String key);

   void fetch(int expirationSeconds);
}
