/*
 * Keeps the achievement list shown in the header and recomputes its totals on each call: the
 * number of achievements, and the number whose isEnabled is true.
 */
package store.panda.client.presentation.screens.achievements.adapter;

import java.util.List;

import store.panda.client.data.model.Achievement;

public class AchievementsHeaderItem {
    private List<Achievement> achievements;

    public AchievementsHeaderItem(final List<Achievement> achievements) {
        this.achievements = achievements;
    }

    public int getAchievementsCount() {
        return achievements.size();
    }

    public int getEnabledCount() {
        int count = 0;
        for (int i = 0; i < achievements.size(); ++i) {
            if (achievements.get(i).isEnabled()) count++;
        }
        return count;
    }
}
