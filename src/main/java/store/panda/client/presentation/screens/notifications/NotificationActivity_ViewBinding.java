/*
 * Looks up the toolbar, view pager and tab layout of a NotificationActivity by id in the given
 * root view and assigns them to the activity's fields. unbind() sets those fields back to null and
 * may be called only once.
 */
package store.panda.client.presentation.screens.notifications;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.MarkedTabLayout;

public final class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type. A layout missing any
    // of the three views therefore fails at binding time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.markedTabLayout = Utils.findRequiredViewAsType(source, R.id.markedTabLayout, "field 'markedTabLayout'", MarkedTabLayout.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // Guards against unbinding twice: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.markedTabLayout = null;
  }
}
