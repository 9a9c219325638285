/*
 * Exposes objects that must be built from a specific Activity rather than the application: the
 * activity itself as the Context, an RxPermissions bound to it, and a PrivacyDelegate that gets
 * the activity plus four injected collaborators. None of the providers is scoped, so each
 * injection gets a new instance.
 */
package store.panda.client.di2

import android.app.Activity
import android.content.Context
import com.tbruyelle.rxpermissions.RxPermissions
import dagger.Module
import dagger.Provides
import store.panda.client.domain.usecase.AccountService
import store.panda.client.domain.usecase.OrderInfoUseCase
import store.panda.client.domain.usecase.PrivacyPolicyUseCase
import store.panda.client.presentation.delegates.policy.PolicyLinkResolver
import store.panda.client.presentation.delegates.policy.PrivacyDelegate

/**
 * A module for dependencies which require an [Activity] to create.
 */
@Module
class ActivityModule
/**
 * Constructs an activity module with contexts.
 *
 * @param activity An activity context
 */
internal constructor(private val activity: Activity) {

    // Inside this module's graph, Context means the Activity, so anything injected with Context
    // here receives the activity.
    @Provides
    fun provideContext(): Context {
        return activity
    }

    // RxPermissions is constructed from the activity here.
    @Provides
    fun provideNavigator(): RxPermissions {
        return RxPermissions(activity)
    }

    @Provides
    fun providePrivacyDelegate(
            authProvider: AccountService,
            deepLinksProvider: OrderInfoUseCase,
            staticUrlsProvider: PrivacyPolicyUseCase,
            privacyResolver: PolicyLinkResolver
    ): PrivacyDelegate {
        // The activity is passed first, ahead of the four injected services, in the order
        // PrivacyDelegate's constructor takes them.
        return PrivacyDelegate(
                activity,
                authProvider,
                deepLinksProvider,
                staticUrlsProvider,
                privacyResolver
        )
    }

}
