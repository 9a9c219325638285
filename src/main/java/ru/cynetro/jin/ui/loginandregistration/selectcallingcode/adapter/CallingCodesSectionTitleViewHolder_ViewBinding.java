/*
 * Fills the divider and title fields of a CallingCodesSectionTitleViewHolder from a source view by
 * resource id, and nulls them on unbind.
 */
package ru.cynetro.jin.ui.loginandregistration.selectcallingcode.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CallingCodesSectionTitleViewHolder_ViewBinding<T extends CallingCodesSectionTitleViewHolder> implements Unbinder {
  protected T target;

  public CallingCodesSectionTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails when the source lacks this id, so the layout must provide it.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.textViewTitle = Utils.b(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLine = null;
    target.textViewTitle = null;

    this.target = null;
  }
}
