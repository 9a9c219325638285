/*
 * Reports whether Samsung Pay and Google Pay are enabled, each by reading its own boolean flag
 * from the injected remote configuration source.
 */
package store.panda.client.presentation.delegates.features;

public class PaymentFeatures {

   private final RemoteConfigSource remoteConfig;

   public PaymentFeatures(RemoteConfigSource remoteConfig) {
      this.remoteConfig = remoteConfig;
   }

   public boolean isSamsungPayEnabled() {
      return remoteConfig.isEnabled("android_samsung_pay_enabled");
   }

   public boolean isGooglePayEnabled() {
      return remoteConfig.isEnabled("android_google_pay_enabled");
   }
}
