/*
 * Connects the views of a NotificationSettingsActivity layout to the activity's fields and
 * releases them again. The constructor finds the toolbar, retry button, view flipper, three
 * channel switches and coordinator layout by id under source. unbind clears the same seven fields.
 * Each binding instance supports exactly one unbind.
 */
package store.panda.client.presentation.screens.aboutapp.screens.notifications;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class NotificationSettingsActivity_ViewBinding implements Unbinder {
  private NotificationSettingsActivity target;

  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view found is not of the named
    // class, so the layout must contain all seven ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.switchEmailsEnabled = Utils.findRequiredViewAsType(
        source,
        R.id.switchEmailsEnabled,
        "field 'switchEmailsEnabled'",
        SwitchCompat.class
    );
    target.switchSMSEnabled = Utils.findRequiredViewAsType(
        source,
        R.id.switchSMSEnabled,
        "field 'switchSMSEnabled'",
        SwitchCompat.class
    );
    target.switchPushEnabled = Utils.findRequiredViewAsType(
        source,
        R.id.switchPushEnabled,
        "field 'switchPushEnabled'",
        SwitchCompat.class
    );
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsActivity target = this.target;
    // target also serves as the bound flag. It is cleared before the fields, so a repeated unbind
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.buttonRetry = null;
    target.viewFlipper = null;
    target.switchEmailsEnabled = null;
    target.switchSMSEnabled = null;
    target.switchPushEnabled = null;
    target.coordinatorLayout = null;
  }
}
