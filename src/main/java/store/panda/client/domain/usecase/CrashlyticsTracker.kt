/*
 * Sets up crash reporting and forwards a user id to it; ids set before init has run are ignored.
 */
package store.panda.client.domain.usecase

import android.content.Context
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric

class CrashlyticsTracker {

    private var initialized = false

    fun init(context: Context) {
        Fabric.with(context, Crashlytics())
        initialized = true
    }

    fun setUserId(id: String) {
        if (initialized) Crashlytics.setUserIdentifier(id)
    }

}
