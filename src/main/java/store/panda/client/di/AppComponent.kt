/*
 * Declares the application-wide component. Its Builder takes the Application, and build() returns
 * the AppComponent. The component then creates a ScreenInjector for an ActivityModule, fills the
 * four objects passed to its inject overloads, and hands out shared objects through getters.
 */
package store.panda.client.di

import android.app.Application
import store.panda.client.data.local.DeviceInfo
import store.panda.client.data.remote.UnauthorizedService
import store.panda.client.di2.ActivityModule
import store.panda.client.domain.analytics.common.factory.SyncPolicy
import store.panda.client.domain.analytics.common.service.AnalyticsTrackService
import store.panda.client.domain.interactor.AdTrackingChecker
import store.panda.client.domain.usecase.AnalyticsEventStore
import store.panda.client.domain.usecase.CrashlyticsTracker
import store.panda.client.presentation.delegates.features.RemoteConfigSource
import store.panda.client.presentation.delegates.notification.AchievementsHandler
import store.panda.client.presentation.delegates.notification.PandaGcmListenerService
import store.panda.client.presentation.delegates.notification.PreloadDataService
import store.panda.client.presentation.delegates.notification.PushNotifications
import store.panda.client.presentation.util.aac.PandaoLifecycleObserver

interface AppComponent {

    interface Builder {
        /**
         * Returns the Builder so the call can chain straight into build().
         */
        fun setApplication(application: Application): Builder
        fun build(): AppComponent
    }

    /**
     * Screens are filled through the ScreenInjector returned here, not through this component's
     * own inject overloads.
     */
    fun createScreenInjector(module: ActivityModule): ScreenInjector
    fun inject(service: UnauthorizedService)
    fun inject(analyticsTrackService: AnalyticsTrackService)
    fun inject(pandaGcmListenerService: PandaGcmListenerService)
    fun inject(preloadDataService: PreloadDataService)

    fun getAchievementsHandler(): AchievementsHandler
    fun getFirebaseRemoteConfigDelegate(): RemoteConfigSource

    fun getPushNotificationManager(): PushNotifications
    fun getLifecycleObserver(): PandaoLifecycleObserver
    fun getAppServices(): AnalyticsEventStore
    fun getUseCases(): CrashlyticsTracker
    fun getAnalyticsTracker(): SyncPolicy
    fun analyticsScheduler(): store.panda.client.domain.analytics.common.manager.AnalyticsScheduler
    /**
     * Fully qualified because the simple name AnalyticsEventStore is already imported for the
     * usecase type that getAppServices returns; the two are different types.
     */
    fun analyticsEventStore(): store.panda.client.domain.interactor.AnalyticsEventStore
    fun getBgHelper(): AdTrackingChecker
    fun getProductRepository(): DeviceInfo
}
