/*
 * Wraps Play update info and decides whether a flexible update may be offered.
 */
package store.panda.client.presentation.screens.main

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class GooglePlayAppUpdate(val appUpdateInfo: AppUpdateInfo) {

    fun isUpdateAllowed() = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && isUpdateAvailableNotInstalled()

    /**
     * A version already downloaded is excluded, since it only awaits completeUpdate rather than a
     * new download.
     */
    private fun isUpdateAvailableNotInstalled() =
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.installStatus() != InstallStatus.DOWNLOADED
}
