/*
 * Binds the toolbar, view flipper and retry button of a LoadingPagesFragment from a root view by
 * resource id, and clears them later; the binding keeps its target until unbind, which may run
 * only once.
 */
package store.panda.client.presentation.screens.help.help.loading;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class LoadingPagesFragment_ViewBinding implements Unbinder {
  private LoadingPagesFragment target;

  public LoadingPagesFragment_ViewBinding(LoadingPagesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
  }

  @Override
  public void unbind() {
    LoadingPagesFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewFlipper = null;
    target.buttonRetry = null;
  }
}
