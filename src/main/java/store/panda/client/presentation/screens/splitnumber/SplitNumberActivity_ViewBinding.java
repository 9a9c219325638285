/*
 * Connects SplitNumberActivity to its layout with ButterKnife. The constructor looks up the
 * toolbar and the number input by id and stores them in the activity's fields, then wires the
 * reset and save buttons to the activity's methods. unbind undoes all of this and can run only
 * once per binding.
 */
package store.panda.client.presentation.screens.splitnumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class SplitNumberActivity_ViewBinding implements Unbinder {
  private SplitNumberActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity has no field for this button.
   */
  private View viewButtonResetSplitNumber;

  private View viewButtonSaveSplitNumber;

  @UiThread
  public SplitNumberActivity_ViewBinding(final SplitNumberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when source has no view with that id or the view has another
    // type, so a layout mismatch fails at binding time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.splitNumber = Utils.findRequiredViewAsType(source, R.id.editTextSplitNumber, "field 'splitNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonResetSplitNumber, "method 'resetSplitNumber'");
    viewButtonResetSplitNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetSplitNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSaveSplitNumber, "method 'saveSplitNumber'");
    viewButtonSaveSplitNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveSplitNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplitNumberActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.splitNumber = null;

    // The listeners capture the activity, so they are removed from the views along with the stored
    // references.
    viewButtonResetSplitNumber.setOnClickListener(null);
    viewButtonResetSplitNumber = null;
    viewButtonSaveSplitNumber.setOnClickListener(null);
    viewButtonSaveSplitNumber = null;
  }
}
