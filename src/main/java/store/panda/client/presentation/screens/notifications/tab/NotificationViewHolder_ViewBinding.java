/*
 * Assigns the five views of one notification list item to the view holder's fields by id: arrow,
 * message, date, picture and delivery status. unbind() nulls those fields. Each binding object
 * serves one holder and can be unbound once.
 */
package store.panda.client.presentation.screens.notifications.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationViewHolder target;

  public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order, so if one id is missing, findRequiredViewAsType throws and the
    // fields below it stay unset.
    target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.imageViewArrow, "field 'imageViewArrow'", ImageView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.imageViewPicture = Utils.findRequiredViewAsType(source, R.id.imageViewPicture, "field 'imageViewPicture'", ImageView.class);
    target.imageViewDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.imageViewDeliveryStatus, "field 'imageViewDeliveryStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationViewHolder target = this.target;
    // A second unbind() throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here. No click listeners were set, so there is nothing else to
    // detach.
    target.imageViewArrow = null;
    target.textViewMessage = null;
    target.textViewDate = null;
    target.imageViewPicture = null;
    target.imageViewDeliveryStatus = null;
  }
}
