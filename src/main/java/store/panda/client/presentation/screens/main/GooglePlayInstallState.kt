package store.panda.client.presentation.screens.main

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus

/**
 * Fed both by the install listener and by the first info query in AppUpdateHelper.
 */
class GooglePlayInstallState(private val installState: InstallState) {

    // True once the update has been downloaded and is ready to be installed
    fun isInstalled() = installState.installStatus() == InstallStatus.DOWNLOADED
}
