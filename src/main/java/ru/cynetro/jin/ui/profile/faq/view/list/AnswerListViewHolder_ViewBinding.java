/*
 * Connects AnswerListViewHolder's two TextView fields to views in the row layout. The constructor
 * looks each one up by id and type, and unbind sets them back to null so the holder no longer
 * references those views.
 */
package ru.cynetro.jin.ui.profile.faq.view.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class AnswerListViewHolder_ViewBinding<T extends AnswerListViewHolder> implements Unbinder {
  protected T target;

  public AnswerListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A view that is missing, or of another type, fails here with the field name in the message.
    target.textViewId = Utils.findRequiredViewAsType(source, R.id.textViewId, "field 'textViewId'", TextView.class);
    target.textViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'textViewBody'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewId = null;
    target.textViewBody = null;

    this.target = null;
  }
}
