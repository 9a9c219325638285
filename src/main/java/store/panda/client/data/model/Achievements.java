/*
 * Holds two achievement lists, the full list and a promoted subset, which can only be read through
 * getters.
 */
package store.panda.client.data.model;

import java.util.List;

public class Achievements {
    private List<Achievement> achievements;
    private List<Achievement> promotedAchievements;

    public List<Achievement> getAchievements() {
        return achievements;
    }

    public List<Achievement> getPromotedAchievements() {
        return promotedAchievements;
    }
}
