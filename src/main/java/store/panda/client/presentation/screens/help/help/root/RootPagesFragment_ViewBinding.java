/*
 * Looks up the views of a RootPagesFragment by resource id, stores them in its fields, and nulls
 * them all on unbind. Four views are required and throw if absent, while viewSearch is looked up
 * without that check.
 */
package store.panda.client.presentation.screens.help.help.root;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class RootPagesFragment_ViewBinding implements Unbinder {
  private RootPagesFragment target;

  public RootPagesFragment_ViewBinding(RootPagesFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Required lookups throw with the quoted field name when the id is missing or the view type
    // does not match.
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    // Optional view: may be null when the layout has no search view
    target.viewSearch = source.findViewById(R.id.viewSearch);
  }

  @Override
  public void unbind() {
    RootPagesFragment target = this.target;
    // Clearing this.target right after the check makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewFlipper = null;
    target.recyclerView = null;
    target.buttonRetry = null;
    // viewSearch is cleared as well, even when it was bound as null.
    target.viewSearch = null;
  }
}
