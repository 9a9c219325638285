/*
 * Binds five views of a HelpSearchActivity from a root view by resource id and clears them again
 * on unbind. Every lookup is required, so a layout missing any of these ids fails while the
 * binding is being constructed.
 */
package store.panda.client.presentation.screens.help.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class HelpSearchActivity_ViewBinding implements Unbinder {
  private HelpSearchActivity target;

  public HelpSearchActivity_ViewBinding(HelpSearchActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // viewLoading is fetched as a plain View, so only its presence is checked, not its type.
    target.viewLoading = Utils.findRequiredView(source, R.id.viewLoading, "field 'viewLoading'");
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.buttonConnectUs = Utils.findRequiredViewAsType(source, R.id.buttonConnectUs, "field 'buttonConnectUs'", Button.class);
  }

  @Override
  public void unbind() {
    HelpSearchActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.viewLoading = null;
    target.viewFlipper = null;
    target.buttonConnectUs = null;
  }
}
