/*
 * Drives Google Play flexible in-app updates for one activity. Constructing it creates the update
 * manager, registers an install-state listener and requests update info. Results are published on
 * two BehaviorSubjects, which replay the latest value to late subscribers. Callers check
 * shouldPromptUpdate, show the prompt, call recordUpdatePrompt and then startUpdate. Once
 * installStateSubject reports a downloaded update, completeUpdate installs it. The listener and
 * the lifecycle callback are removed when the activity is destroyed.
 */
package store.panda.client.presentation.screens.main

import android.app.Activity
import android.app.Application
import android.content.IntentSender
import android.os.Bundle
import android.text.format.DateUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.tasks.OnFailureListener
import rx.subjects.BehaviorSubject
import store.panda.client.data.local.PreferencesHelper

class AppUpdateHelper(
        private val activity: Activity,
        private val preferencesHelper: PreferencesHelper
) {
    val installStateSubject = BehaviorSubject.create<GooglePlayInstallState>()
    val updateInfoSubject = BehaviorSubject.create<GooglePlayAppUpdate>()
    /**
     * Declared above appUpdateManager because that initializer registers this listener.
     */
    private val installStateListener = InstallStateUpdatedListener { state -> installStateSubject.onNext(GooglePlayInstallState(state)) }
    private val appUpdateManager = AppUpdateManagerFactory.create(activity).apply {
            registerListener(installStateListener)
            appUpdateInfo.addOnSuccessListener {
                // Runs asynchronously once the info request succeeds. The install state that
                // follows is built from the info's status with error code 0, so subscribers get a
                // status even if no install event has fired yet.
                updateInfoSubject.onNext(GooglePlayAppUpdate(it))
                // Publish the current install status right away as well
                installStateSubject.onNext(GooglePlayInstallState(InstallState(it.installStatus(), 0, it.packageName())))
            }
            .addOnFailureListener(AppUpdateInfoFailureLogger)
        }

    init {
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {
                // Identity check, so only this helper's own activity triggers cleanup. The
                // callback then removes itself from the application.
                if (a === activity) {
                    appUpdateManager.unregisterListener(installStateListener)
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }
        })
    }

    /**
     * True when the last prompt was not today or a newer version is available. Example: prompted
     * today for version 100 with 101 available gives true, while with 100 available it gives
     * false.
     */
    fun shouldPromptUpdate(appUpdateInfo: GooglePlayAppUpdate) =
            !DateUtils.isToday(preferencesHelper.getLastUpdatePromptTime()) || appUpdateInfo.appUpdateInfo.availableVersionCode() > preferencesHelper.getLastPromptedVersionCode()

    /**
     * Call after showing the prompt, so shouldPromptUpdate stays false for the rest of the day
     * unless a newer version appears.
     */
    fun recordUpdatePrompt(appUpdateInfo: GooglePlayAppUpdate) =
            preferencesHelper.saveUpdatePrompt(System.currentTimeMillis(), appUpdateInfo.appUpdateInfo.availableVersionCode())

    @Throws(IntentSender.SendIntentException::class)
    fun startUpdate(appUpdateInfo: GooglePlayAppUpdate, requestCode: Int) {
        // Always flexible. The flow's result comes back to the activity's onActivityResult with
        // requestCode.
        startUpdateFlow(appUpdateInfo.appUpdateInfo, AppUpdateType.FLEXIBLE, requestCode)
    }

    @Throws(IntentSender.SendIntentException::class)
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, @AppUpdateType appUpdateType: Int, requestCode: Int) {
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, activity, requestCode)
    }

    fun completeUpdate() {
        // Installs a downloaded flexible update, and failures are only logged.
        appUpdateManager.completeUpdate()
            .addOnFailureListener(AppUpdateCompleteFailureLogger)
    }

    private object AppUpdateInfoFailureLogger : OnFailureListener {
        override fun onFailure(exception: Exception) {
            timber.log.Timber.e(exception)
        }
    }

    private object AppUpdateCompleteFailureLogger : OnFailureListener {
        override fun onFailure(exception: Exception) {
            timber.log.Timber.e(exception)
        }
    }
}
