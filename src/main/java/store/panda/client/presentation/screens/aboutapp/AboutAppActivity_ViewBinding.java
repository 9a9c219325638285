/*
 * Looks up four required views under a source view and stores them on an AboutAppActivity, then
 * clears those same fields on unbind. The binding keeps its target only between construction and
 * the first unbind, which is how unbind detects a second call.
 */
package store.panda.client.presentation.screens.aboutapp;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  public AboutAppActivity_ViewBinding(AboutAppActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class, so a
    // layout lacking any of these four ids cannot be bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // A second unbind finds target already nulled and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.buttonRetry = null;
    target.viewFlipper = null;
    target.recyclerView = null;
  }
}
