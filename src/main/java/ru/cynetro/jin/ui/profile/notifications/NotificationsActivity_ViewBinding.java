/*
 * Connects NotificationsActivity's six view fields to views found by id in the given source view,
 * and clears them again on unbind. The constructor assigns every field at once. unbind sets each
 * field to null and then drops its own reference to the activity.
 */
package ru.cynetro.jin.ui.profile.notifications;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

public class NotificationsActivity_ViewBinding<T extends NotificationsActivity> implements Unbinder {
  protected T target;

  public NotificationsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and its type. A missing id, or a view of
    // another class, fails with a message naming the field, before any later field is assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipperNotifications = Utils.findRequiredViewAsType(source, R.id.viewFlipperNotifications, "field 'viewFlipperNotifications'", ViewFlipper.class);
    target.recyclerViewNotifications = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotifications, "field 'recyclerViewNotifications'", EmptyRecyclerView.class);
    target.viewEmptyNotifications = Utils.findRequiredViewAsType(source, R.id.viewEmptyNotifications, "field 'viewEmptyNotifications'", EmptyView.class);
    target.swipeRefreshNotification = Utils.findRequiredViewAsType(source, R.id.swipeRefreshNotification, "field 'swipeRefreshNotification'", SwipeRefreshLayout.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.viewFlipperNotifications = null;
    target.recyclerViewNotifications = null;
    target.viewEmptyNotifications = null;
    target.swipeRefreshNotification = null;
    target.buttonRetry = null;

    // Clearing target last is what makes the guard above catch a repeated unbind.
    this.target = null;
  }
}
