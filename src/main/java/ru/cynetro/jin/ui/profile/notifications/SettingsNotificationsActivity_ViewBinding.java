/*
 * Connects SettingsNotificationsActivity's six view fields to views found by id in the source
 * view, and clears them on unbind. The constructor assigns every field in one pass. unbind sets
 * each field to null and then releases the activity reference, so a second call is detected.
 */
package ru.cynetro.jin.ui.profile.notifications;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class SettingsNotificationsActivity_ViewBinding<T extends SettingsNotificationsActivity> implements Unbinder {
  protected T target;

  public SettingsNotificationsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both presence and type. A missing id or a view of another class fails
    // with a message naming the field, and the fields after it stay unassigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchCompatOrderStatus = Utils.findRequiredViewAsType(source, R.id.switchCompatOrderStatus, "field 'switchCompatOrderStatus'", SwitchCompat.class);
    target.switchCompatPromos = Utils.findRequiredViewAsType(source, R.id.switchCompatPromos, "field 'switchCompatPromos'", SwitchCompat.class);
    target.viewRootNotificationsSettings = Utils.findRequiredViewAsType(source, R.id.viewRootNotificationsSettings, "field 'viewRootNotificationsSettings'", ViewGroup.class);
    target.viewFlipperNotificationsSettings = Utils.findRequiredViewAsType(source, R.id.viewFlipperNotificationsSettings, "field 'viewFlipperNotificationsSettings'", ViewFlipper.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The null target marks an earlier unbind, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.switchCompatOrderStatus = null;
    target.switchCompatPromos = null;
    target.viewRootNotificationsSettings = null;
    target.viewFlipperNotificationsSettings = null;
    target.buttonRetry = null;

    this.target = null;
  }
}
