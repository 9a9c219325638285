/*
 * View contract that lets the achievement presenter close its dialog.
 */
package store.panda.client.presentation.screens.achievements.dialog;

import store.panda.client.presentation.base.MvpView;

public interface AchievementDialogView extends MvpView {

    void dismissDialog();
}
