/*
 * Looks up each annotated view of the signed-out profile fragment in the inflated layout, stores
 * it in the matching field, and clears the fields again on unbind. The constructor does all
 * lookups at once and fails for any id that is missing or has the wrong view type. unbind may run
 * only once per binding.
 */
package store.panda.client.presentation.screens.profile;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class UnauthorizedProfileFragment_ViewBinding implements Unbinder {
  private UnauthorizedProfileFragment target;

  public UnauthorizedProfileFragment_ViewBinding(UnauthorizedProfileFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewAuthNeeded = Utils.findRequiredViewAsType(source, R.id.textViewAuthNeeded, "field 'textViewAuthNeeded'", TextView.class);
    target.buttonUnauthorizedEnter = Utils.findRequiredViewAsType(source, R.id.buttonUnauthorizedEnter, "field 'buttonUnauthorizedEnter'", Button.class);
    target.buttonMyPoints = Utils.findRequiredViewAsType(source, R.id.buttonMyPoints, "field 'buttonMyPoints'", TextView.class);
    target.textViewAppVersion = Utils.findRequiredViewAsType(source, R.id.textViewAppVersion, "field 'textViewAppVersion'", TextView.class);
    target.textViewUnauthorizedMessagesCounter = Utils.findRequiredViewAsType(source, R.id.textViewUnauthorizedMessagesCounter, "field 'textViewUnauthorizedMessagesCounter'", TextView.class);
    // The field name and the id differ here: recyclerView is bound to recyclerViewMenuItems.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMenuItems, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UnauthorizedProfileFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.toolbar = null;
    target.textViewAuthNeeded = null;
    target.buttonUnauthorizedEnter = null;
    target.buttonMyPoints = null;
    target.textViewAppVersion = null;
    target.textViewUnauthorizedMessagesCounter = null;
    target.recyclerView = null;
  }
}
