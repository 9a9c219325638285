/*
 * Connects DebugActivity's view fields and click handlers to an inflated layout. The constructor
 * looks up each view by id and assigns it to the activity's field. It also wires the three buttons
 * to apply, resetSplitNumber and saveSplitNumber. unbind reverses all of this and may be called
 * only once.
 */
package ru.cynetro.jin.ui.debug;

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

public class DebugActivity_ViewBinding<T extends DebugActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept so unbind can remove their listeners.
   */
  private View applyButtonView;

  private View resetButtonView;

  private View saveButtonView;

  /**
   * Each findRequired call throws IllegalStateException naming the field or method when its id is
   * missing from source, so the layout must contain every one of these views.
   */
  public DebugActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.editTextEndpoint = Utils.findRequiredViewAsType(source, R.id.editTextEndpoint, "field 'editTextEndpoint'", EditText.class);
    target.radioButtonRelease = Utils.findRequiredViewAsType(source, R.id.radioButtonRelease, "field 'radioButtonRelease'", RadioButton.class);
    target.radioButtonDebug = Utils.findRequiredViewAsType(source, R.id.radioButtonDebug, "field 'radioButtonDebug'", RadioButton.class);
    target.radioButtonCustom = Utils.findRequiredViewAsType(source, R.id.radioButtonCustom, "field 'radioButtonCustom'", RadioButton.class);
    target.radioButtonDebugNoProxy = Utils.findRequiredViewAsType(source, R.id.radioButtonDebugNoProxy, "field 'radioButtonDebugNoProxy'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    View view;
    // One lookup serves both the field and the click method. Its description names both, so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.buttonApply, "field 'buttonApply' and method 'apply'");
    target.buttonApply = Utils.castView(view, R.id.buttonApply, "field 'buttonApply'", Button.class);
    applyButtonView = view;
    // The debouncing listener drops a second click that arrives before the first one's posted
    // reset, so a quick double tap calls apply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    target.splitNumber = Utils.findRequiredViewAsType(source, R.id.editTextSplitNumber, "field 'splitNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonResetSplitNumber, "method 'resetSplitNumber'");
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetSplitNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSaveSplitNumber, "method 'saveSplitNumber'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSplitNumber();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextEndpoint = null;
    target.radioButtonRelease = null;
    target.radioButtonDebug = null;
    target.radioButtonCustom = null;
    target.radioButtonDebugNoProxy = null;
    target.radioGroup = null;
    target.toolbar = null;
    target.rootView = null;
    target.buttonApply = null;
    target.splitNumber = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    this.target = null;
  }
}
