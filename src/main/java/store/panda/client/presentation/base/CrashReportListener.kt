package store.panda.client.presentation.base

import net.hockeyapp.android.c_2

/**
 * Passed on every onResume; its only override returns true unconditionally.
 */
class CrashReportListener : c_2() {

    override fun h(): Boolean = true
}
