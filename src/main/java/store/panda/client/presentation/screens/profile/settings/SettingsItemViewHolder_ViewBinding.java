/*
 * Butter Knife binding for one settings row: the constructor fills the holder's title, value and
 * notification fields from the row view, and unbind clears them and the stored target, after which
 * a further unbind throws.
 */
package store.panda.client.presentation.screens.profile.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.VectorsSupportTextView;

/**
 * Binds the views of one settings row marked with BindView in SettingsItemViewHolder.
 */
public class SettingsItemViewHolder_ViewBinding implements Unbinder {
  private SettingsItemViewHolder target;

  public SettingsItemViewHolder_ViewBinding(SettingsItemViewHolder target, View source) {
    this.target = target;

    target.textViewSettingsTitle = Utils.findRequiredViewAsType(source, R.id.text_view_settings_title, "field 'textViewSettingsTitle'", VectorsSupportTextView.class);
    target.textViewValue = Utils.findRequiredViewAsType(source, R.id.text_view_settings_value, "field 'textViewValue'", TextView.class);
    // findRequiredView only checks that the id exists, so viewNotification keeps the plain View
    // type.
    target.viewNotification = Utils.findRequiredView(source, R.id.view_notification, "field 'viewNotification'");
  }

  @Override
  public void unbind() {
    SettingsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the check above catch any later unbind.
    this.target = null;

    target.textViewSettingsTitle = null;
    target.textViewValue = null;
    target.viewNotification = null;
  }
}
