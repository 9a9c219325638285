/*
 * Makes HockeyApp upload stored crash reports automatically.
 */
package store.panda.client.presentation.base

import net.hockeyapp.android.CrashManagerListener

class CrashReportListener : CrashManagerListener() {

    override fun shouldAutoUploadCrashes(): Boolean = true
}
