/*
 * Binds the title and subtitle text views and a notification view found under an item view to the
 * matching fields of an AppInfoViewHolder, and nulls them again on unbind.
 */
package store.panda.client.presentation.screens.aboutapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class AppInfoViewHolder_ViewBinding implements Unbinder {
  private AppInfoViewHolder target;

  public AppInfoViewHolder_ViewBinding(AppInfoViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
    // findRequiredView checks only that the id exists, so viewNotification can be any View type.
    target.viewNotification = Utils.findRequiredView(source, R.id.viewNotification, "field 'viewNotification'");
  }

  @Override
  public void unbind() {
    AppInfoViewHolder target = this.target;
    // Throws on a repeated unbind because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewSubtitle = null;
    target.viewNotification = null;
  }
}
