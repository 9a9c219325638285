/*
 * Wraps the Play Core app update manager and publishes install progress and update info through
 * BehaviorSubjects, which replay the latest value to late subscribers. Building the helper
 * registers the listener and starts the info request, so both subjects fill asynchronously.
 * shouldPromptUpdate and saveUpdateCheck together limit how often a prompt appears.
 */
package store.panda.client.presentation.screens.main

import android.content.Context
import android.text.format.DateUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import rx.subjects.BehaviorSubject
import store.panda.client.data.local.PreferenceStorage

class InAppUpdateHelper(context: Context, private val preferenceStorage: PreferenceStorage) {

    val installStateSubject: BehaviorSubject<InstallState> = BehaviorSubject.create()
    val appUpdateInfoSubject: BehaviorSubject<AppUpdateInfo> = BehaviorSubject.create()

    private val appUpdateManager = AppUpdateManagerFactory.create(context).apply {
        registerListener { installState: InstallState ->
            installStateSubject.onNext(installState)
        }
        appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            appUpdateInfoSubject.onNext(appUpdateInfo)
            // Seeds the install state from the fetched info, so subscribers see a status before
            // any listener event arrives.
            installStateSubject.onNext(InstallState(appUpdateInfo.installStatus(), 0,
                    appUpdateInfo.packageName()))
        }.addOnFailureListener(CheckFailureListener)
    }

    fun installUpdate() {
        appUpdateManager.completeUpdate().addOnFailureListener(CompleteFailureListener)
    }

    fun shouldPromptUpdate(appUpdateInfo: AppUpdateInfo): Boolean {
        val lastUpdateCheckTime = preferenceStorage.appUpdateLastShownTime
        val lastUpdateCheckVersion = preferenceStorage.appUpdateLastShownVersion
        // True unless a prompt was recorded today for the same or a newer version; for example,
        // shown today for version 5 with 6 available gives true.
        return !DateUtils.isToday(lastUpdateCheckTime) ||
                appUpdateInfo.availableVersionCode() > lastUpdateCheckVersion
    }

    fun saveUpdateCheck(appUpdateInfo: AppUpdateInfo) {
        preferenceStorage.setAppUpdateLastShown(System.currentTimeMillis(), appUpdateInfo.availableVersionCode())
    }
}
