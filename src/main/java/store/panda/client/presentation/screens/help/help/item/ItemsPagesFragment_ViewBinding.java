/*
 * Wires the toolbar, view flipper, list, retry button and search view of an ItemsPagesFragment to
 * its layout, and releases them in unbind. Four of the lookups are required; only the search view
 * may be absent.
 */
package store.panda.client.presentation.screens.help.help.item;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ItemsPagesFragment_ViewBinding implements Unbinder {
  private ItemsPagesFragment target;

  public ItemsPagesFragment_ViewBinding(ItemsPagesFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    // Plain findViewById is used here, so a layout without viewSearch leaves the field null
    // instead of throwing, and the fragment has to allow for null.
    target.viewSearch = source.findViewById(R.id.viewSearch);
  }

  @Override
  public void unbind() {
    ItemsPagesFragment target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewFlipper = null;
    target.recyclerView = null;
    target.buttonRetry = null;
    target.viewSearch = null;
  }
}
