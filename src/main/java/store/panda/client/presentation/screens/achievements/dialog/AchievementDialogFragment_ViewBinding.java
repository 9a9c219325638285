/*
 * Connects the achievement dialog to its inflated layout. The constructor looks up each required
 * view by id, checks its type and stores it in the fragment's field. unbind sets all six fields
 * back to null after clearing the stored target.
 */
package store.panda.client.presentation.screens.achievements.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.achievement.AchievementView;

public class AchievementDialogFragment_ViewBinding implements Unbinder {
  private AchievementDialogFragment target;

  public AchievementDialogFragment_ViewBinding(AchievementDialogFragment target, View source) {
    this.target = target;

    // If a view with this id is missing or has the wrong type, the lookup fails at bind time. The
    // quoted field name identifies which field could not be bound.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
    target.textViewPoints = Utils.findRequiredViewAsType(source, R.id.textViewPoints, "field 'textViewPoints'", TextView.class);
    target.achievementView = Utils.findRequiredViewAsType(source, R.id.achievementView, "field 'achievementView'", AchievementView.class);
    target.imageViewBackground = Utils.findRequiredViewAsType(source, R.id.imageViewBackground, "field 'imageViewBackground'", ImageView.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.buttonOk, "field 'buttonOk'", Button.class);
  }

  @Override
  public void unbind() {
    AchievementDialogFragment target = this.target;
    // A repeated unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields gets null, so fragment code must not touch the views
    // once onDestroyView has run.
    target.textViewTitle = null;
    target.textViewMessage = null;
    target.textViewPoints = null;
    target.achievementView = null;
    target.imageViewBackground = null;
    target.buttonOk = null;
  }
}
