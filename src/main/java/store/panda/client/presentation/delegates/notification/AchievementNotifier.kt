package store.panda.client.presentation.delegates.notification

import store.panda.client.data.model.Achievement

/**
 * A screen that can show newly received achievements to the user.
 */
interface AchievementNotifier {
    fun onNewAchievements(achievements: List<Achievement>)
}
