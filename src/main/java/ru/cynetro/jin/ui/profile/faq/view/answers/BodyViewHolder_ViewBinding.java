/*
 * Fills the holder's textViewBody field from the required view with that id, throwing if it is
 * absent or not a TextView. Unbind nulls the field and the target, and a second unbind throws
 * IllegalStateException.
 */
package ru.cynetro.jin.ui.profile.faq.view.answers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BodyViewHolder_ViewBinding<T extends BodyViewHolder> implements Unbinder {
  protected T target;

  public BodyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'textViewBody'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewBody = null;

    this.target = null;
  }
}
