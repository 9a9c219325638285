/*
 * Fills DebugActivity's view fields from the source hierarchy and wires Apply clicks to apply();
 * unbind reverses all of it. Every lookup is required, so a layout missing one of these ids makes
 * construction throw, with the field named in the message.
 */
package store.panda.client.presentation.screens.debug;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  private View buttonApplyView;

  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    View view;
    target.editTextEndpoint = Utils.findRequiredViewAsType(source, R.id.editTextEndpoint, "field 'editTextEndpoint'", EditText.class);
    target.radioButtonRelease = Utils.findRequiredViewAsType(source, R.id.radioButtonRelease, "field 'radioButtonRelease'", RadioButton.class);
    target.radioButtonPreRelease = Utils.findRequiredViewAsType(source, R.id.radioButtonPreRelease, "field 'radioButtonPreRelease'", RadioButton.class);
    target.radioButtonDebug = Utils.findRequiredViewAsType(source, R.id.radioButtonDebug, "field 'radioButtonDebug'", RadioButton.class);
    target.radioButtonCustom = Utils.findRequiredViewAsType(source, R.id.radioButtonCustom, "field 'radioButtonCustom'", RadioButton.class);
    target.radioButtonDebugNoProxy = Utils.findRequiredViewAsType(source, R.id.radioButtonDebugNoProxy, "field 'radioButtonDebugNoProxy'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    // Apply needs both a field and a click handler, so its view is found once, cast, and kept in
    // buttonApplyView for unbind.
    view = Utils.findRequiredView(source, R.id.buttonApply, "field 'buttonApply' and method 'apply'");
    target.buttonApply = Utils.castView(view, R.id.buttonApply, "field 'buttonApply'", Button.class);
    buttonApplyView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double tap
    // calls apply() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextEndpoint = null;
    target.radioButtonRelease = null;
    target.radioButtonPreRelease = null;
    target.radioButtonDebug = null;
    target.radioButtonCustom = null;
    target.radioButtonDebugNoProxy = null;
    target.radioGroup = null;
    target.toolbar = null;
    target.rootView = null;
    target.buttonApply = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    buttonApplyView.setOnClickListener(null);
    buttonApplyView = null;
  }
}
