/*
 * Starts Crashlytics through Fabric and forwards the user id to it, but only after init.
 */
package store.panda.client.domain.interactor

import android.content.Context
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric

class CrashReporter {

    private var initialized = false

    fun init(context: Context) {
        Fabric.with(context, Crashlytics())
        initialized = true
    }

    fun setUserIdentifier(id: String) {
        // Ids set before init are dropped, not queued.
        if (initialized) {
            Crashlytics.setUserIdentifier(id)
        }
    }

}
