/*
 * Finds the toolbar, retry button, view flipper and list in the activity's source view, casts each
 * to its declared type and stores it on the activity. unbind clears those four fields once and
 * throws if it is called again.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.screen;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class BonusInfoActivity_ViewBinding implements Unbinder {
  private BonusInfoActivity target;

  public BonusInfoActivity_ViewBinding(BonusInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.recyclerViewBonusInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewBonusInfo, "field 'recyclerViewBonusInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BonusInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.buttonRetry = null;
    target.viewFlipper = null;
    target.recyclerViewBonusInfo = null;
  }
}
