/*
 * Binds FeatureDialogFragment's message text and its close and action buttons to views found under
 * the given root view, and clears those fields again on unbind.
 */
package store.panda.client.presentation.screens.feature;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class FeatureDialogFragment_ViewBinding implements Unbinder {
  private FeatureDialogFragment target;

  public FeatureDialogFragment_ViewBinding(FeatureDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted string names the field in that error.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textView'", TextView.class);
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.buttonClose, "field 'buttonClose'", Button.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.buttonAction, "field 'buttonAction'", Button.class);
  }

  @Override
  public void unbind() {
    FeatureDialogFragment target = this.target;
    // Clearing target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.buttonClose = null;
    target.buttonAction = null;
  }
}
