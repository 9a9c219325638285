/*
 * Callback interface whose single method receives a list of Achievement objects.
 */
package store.panda.client.presentation.delegates.notification;

import java.util.List;

import store.panda.client.data.model.Achievement;

public interface AchievementsListener {

    void onNewAchievements(List<Achievement> achievements);
}
