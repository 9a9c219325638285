/*
 * Binds the heading's text view from the textViewTitle id into the holder and sets it to null on
 * unbind. The lookup throws an exception naming the field if the view is missing or not a
 * TextView, and calling unbind twice throws IllegalStateException.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class SectionTitleViewHolder_ViewBinding implements Unbinder {
  private SectionTitleViewHolder target;

  public SectionTitleViewHolder_ViewBinding(SectionTitleViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
  }
}
