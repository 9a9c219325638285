/*
 * Binds five views of the notification tab fragment to its fields: the flipper, the
 * swipe-to-refresh layout, the retry button, the recycler view and the empty view. unbind() clears
 * them again. No listeners are attached here, so unbind() only has fields to null.
 */
package store.panda.client.presentation.screens.notifications.tab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;

public final class NotificationTabFragment_ViewBinding implements Unbinder {
  private NotificationTabFragment target;

  public NotificationTabFragment_ViewBinding(NotificationTabFragment target, View source) {
    this.target = target;

    // Each id must exist in the given view with the stated type. Otherwise findRequiredViewAsType
    // throws, naming the field in quotes, and the fields below stay unset.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    NotificationTabFragment target = this.target;
    // Calling unbind() twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the view tree, so those views can be
    // collected once nothing else holds them.
    target.viewFlipper = null;
    target.swipeToRefresh = null;
    target.buttonRetry = null;
    target.recyclerView = null;
    target.viewEmpty = null;
  }
}
