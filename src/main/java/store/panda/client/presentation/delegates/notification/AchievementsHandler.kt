package store.panda.client.presentation.delegates.notification

import android.app.Activity
import android.app.Application
import android.os.Bundle
import store.panda.client.data.model.Achievement

/**
 * Registered for the activity callbacks of the whole application: keeps the resumed activity when it
 * can show achievements, so pushed achievements go to the screen the user sees.
 */
class AchievementsHandler : Application.ActivityLifecycleCallbacks {

    private var notifier: AchievementNotifier? = null

    fun isAttached(): Boolean = notifier != null

    fun handleAchievements(achievements: List<Achievement>) {
        notifier?.onNewAchievements(achievements)
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AchievementNotifier) {
            notifier = activity
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (notifier === activity) {
            notifier = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
