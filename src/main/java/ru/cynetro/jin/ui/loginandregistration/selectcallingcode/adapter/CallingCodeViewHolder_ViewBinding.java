/*
 * Fills the three view fields of a CallingCodeViewHolder from a source view by resource id, and
 * clears them again on unbind.
 */
package ru.cynetro.jin.ui.loginandregistration.selectcallingcode.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CallingCodeViewHolder_ViewBinding<T extends CallingCodeViewHolder> implements Unbinder {
  protected T target;

  public CallingCodeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails when the source has no view with this id, so the layout must contain
    // it.
    target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
    target.textViewCountryCode = Utils.b(source, R.id.textViewCountryCode, "field 'textViewCountryCode'", TextView.class);
    target.textViewCountry = Utils.b(source, R.id.textViewCountry, "field 'textViewCountry'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewRoot = null;
    target.textViewCountryCode = null;
    target.textViewCountry = null;

    this.target = null;
  }
}
