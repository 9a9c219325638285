/*
 * Butter Knife binding for SettingsActivity: the constructor looks up five views under the source
 * view by id and writes them into the activity's fields, and unbind sets those fields back to null
 * so the activity stops holding the views.
 */
package store.panda.client.presentation.screens.profile.settings;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Binds the views of SettingsActivity marked with BindView.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // field name goes into that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonProfileOut = Utils.findRequiredViewAsType(source, R.id.button_profile_out, "field 'buttonProfileOut'", Button.class);
    target.textViewAppVersion = Utils.findRequiredViewAsType(source, R.id.text_view_preference_app_version, "field 'textViewAppVersion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_preferences, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.buttonProfileOut = null;
    target.textViewAppVersion = null;
    target.recyclerView = null;
    target.rootView = null;
  }
}
