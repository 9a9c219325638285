/*
 * Answers whether support chat is enabled for unauthorized users by reading one boolean flag from
 * the injected remote configuration source.
 */
package store.panda.client.presentation.delegates.features;

public class ChatFeatures {

   private final RemoteConfigSource remoteConfig;

   public ChatFeatures(RemoteConfigSource remoteConfig) {
      this.remoteConfig = remoteConfig;
   }

   public boolean isChatForUnauthorizedEnabled() {
      return remoteConfig.isEnabled("android_support_chat_for_unauthorized_users_enabled");
   }
}
