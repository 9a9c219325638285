/*
 * Connects an achievement cell holder to its layout: the constructor finds the required
 * achievement view by id and assigns it to the holder, and unbind sets that field back to null.
 */
package store.panda.client.presentation.screens.achievements.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.achievement.AchievementView;

public class AchievementViewHolder_ViewBinding implements Unbinder {
  private AchievementViewHolder target;

  public AchievementViewHolder_ViewBinding(AchievementViewHolder target, View source) {
    this.target = target;

    target.achievementView = Utils.findRequiredViewAsType(source, R.id.achievementView, "field 'achievementView'", AchievementView.class);
  }

  @Override
  public void unbind() {
    AchievementViewHolder target = this.target;
    // A second unbind call reaches this check because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achievementView = null;
  }
}
