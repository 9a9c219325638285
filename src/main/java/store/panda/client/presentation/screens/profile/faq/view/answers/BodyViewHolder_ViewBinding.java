/*
 * Connects a BodyViewHolder to its layout: the constructor finds the required text view and stores
 * it in the holder, and unbind clears that field.
 */
package store.panda.client.presentation.screens.profile.faq.view.answers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BodyViewHolder_ViewBinding implements Unbinder {
  private BodyViewHolder target;

  public BodyViewHolder_ViewBinding(BodyViewHolder target, View source) {
    this.target = target;

    target.textViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'textViewBody'", TextView.class);
  }

  @Override
  public void unbind() {
    BodyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewBody = null;
  }
}
