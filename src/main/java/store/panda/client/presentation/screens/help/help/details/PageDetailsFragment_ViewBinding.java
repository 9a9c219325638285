/*
 * Holds a PageDetailsFragment while its toolbar, list and UsefulView fields point into its layout.
 * The constructor fills all three fields from the source view, and unbind nulls them and drops the
 * fragment, so each is called once, in that order.
 */
package store.panda.client.presentation.screens.help.help.details;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import store.panda.client.presentation.views.UsefulView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class PageDetailsFragment_ViewBinding implements Unbinder {
  private PageDetailsFragment target;

  public PageDetailsFragment_ViewBinding(PageDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.usefulView = Utils.findRequiredViewAsType(source, R.id.usefulView, "field 'usefulView'", UsefulView.class);
  }

  @Override
  public void unbind() {
    PageDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.usefulView = null;
  }
}
