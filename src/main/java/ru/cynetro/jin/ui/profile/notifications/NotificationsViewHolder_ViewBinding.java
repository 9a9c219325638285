/*
 * Connects NotificationsViewHolder's icon and two text fields to views in the row by id and type,
 * and clears them on unbind. The click listener field is not touched here.
 */
package ru.cynetro.jin.ui.profile.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class NotificationsViewHolder_ViewBinding<T extends NotificationsViewHolder> implements Unbinder {
  protected T target;

  public NotificationsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup fails with the field name in the message when the view is missing or of another
    // type.
    target.imageViewNotificationStatus = Utils.findRequiredViewAsType(source, R.id.imageViewNotificationStatus, "field 'imageViewNotificationStatus'", ImageView.class);
    target.textViewNotificationStatus = Utils.findRequiredViewAsType(source, R.id.textViewNotificationStatus, "field 'textViewNotificationStatus'", TextView.class);
    target.textViewNotificationInfo = Utils.findRequiredViewAsType(source, R.id.textViewNotificationInfo, "field 'textViewNotificationInfo'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // This throws if unbind has already run, because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewNotificationStatus = null;
    target.textViewNotificationStatus = null;
    target.textViewNotificationInfo = null;

    this.target = null;
  }
}
