/*
 * Binds the fragment's list, error panel and retry button by id, and nulls them on unbind.
 */
package store.panda.client.presentation.screens.search.view.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class DashBoardFragment_ViewBinding implements Unbinder {
  private DashBoardFragment target;

  public DashBoardFragment_ViewBinding(DashBoardFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These two fields are plain Views, so the lookup checks only that the id exists, not its
    // type.
    target.viewErrorRoot = Utils.findRequiredView(source, R.id.viewErrorRoot, "field 'viewErrorRoot'");
    target.buttonRetry = Utils.findRequiredView(source, R.id.buttonRetry, "field 'buttonRetry'");
  }

  @Override
  public void unbind() {
    DashBoardFragment target = this.target;
    // A second unbind throws; the fragment calls unbind once per view and then drops the unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewErrorRoot = null;
    target.buttonRetry = null;
  }
}
