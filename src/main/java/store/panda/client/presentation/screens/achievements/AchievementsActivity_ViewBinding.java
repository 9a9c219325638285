/*
 * Finds the toolbar, recycler view, view flipper and error view by id under source and stores them
 * in an AchievementsActivity. unbind clears those four fields and can run only once per binding.
 */
package store.panda.client.presentation.screens.achievements;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.ErrorView;

public class AchievementsActivity_ViewBinding implements Unbinder {
  private AchievementsActivity target;

  public AchievementsActivity_ViewBinding(AchievementsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view has another type, and
    // names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    AchievementsActivity target = this.target;
    // target serves as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.viewFlipper = null;
    target.errorView = null;
  }
}
