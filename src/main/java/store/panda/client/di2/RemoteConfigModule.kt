/*
 * Provides a single FirebaseRemoteConfig and wraps it in a RemoteConfigSource. A fetch is started
 * as the wrapper is built, so the first injection of RemoteConfigSource triggers it.
 */
package store.panda.client.di2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import store.panda.client.BuildConfig
import store.panda.client.presentation.delegates.features.FirebaseRemoteConfigSource
import store.panda.client.presentation.delegates.features.RemoteConfigSource

@Module
class RemoteConfigModule {

    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Developer mode follows BuildConfig.DEBUG, so only debug builds get Firebase's relaxed
        // fetch throttling.
        firebaseRemoteConfig.setConfigSettings(
                FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(BuildConfig.DEBUG)
                        .build()
        )
        return firebaseRemoteConfig
    }


    @Provides
    @Singleton
    fun provideRemoteConfigDelegate(firebaseRemoteConfig: FirebaseRemoteConfig): RemoteConfigSource {
        val firebaseRemoteConfigSource = FirebaseRemoteConfigSource(firebaseRemoteConfig)
        // Runs once per graph because the provider is a singleton, and 3600 is passed to
        // FirebaseRemoteConfigSource.fetch as given.
        firebaseRemoteConfigSource.fetch(3600)
        return firebaseRemoteConfigSource
    }

}
