/*
 * Callback that hands a tapped achievement back to its listener.
 */
package store.panda.client.presentation.screens.achievements.adapter;

import store.panda.client.data.model.Achievement;

public interface AchievementClickListener {
    void onClick(final Achievement achievement);
}
