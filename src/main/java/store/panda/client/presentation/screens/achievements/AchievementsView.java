/*
 * Callbacks the achievements presenter uses to drive its screen: showing a list, opening one
 * achievement, and switching among loading, data and error states.
 */
package store.panda.client.presentation.screens.achievements;

import java.util.List;

import store.panda.client.data.model.Achievement;
import store.panda.client.presentation.base.BaseView;

public interface AchievementsView extends BaseView {

    void showAchievements(List<Achievement> response);

    /**
     * Called for keys preselected at launch; taps use showSingleAchievement instead.
     */
    void showAchievement(Achievement achievement);

    void showLoadingError();

    void showLoadingView();

    void showDataView();

    void showSingleAchievement(Achievement achievement);
}
