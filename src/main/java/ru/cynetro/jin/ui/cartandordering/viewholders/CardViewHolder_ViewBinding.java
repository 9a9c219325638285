/*
 * Connects a CardViewHolder's icon, number and radio button fields to views in its item layout,
 * and clears them on unbind.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CardViewHolder_ViewBinding<T extends CardViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each of the three ids must exist in source with the stated type, or the lookup throws with the
   * field name.
   */
  public CardViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; after target is cleared, a repeat call throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewIcon = null;
    target.textViewNumber = null;
    target.radioButton = null;

    // Dropping the holder reference ends this binding and is what the null check above tests.
    this.target = null;
  }
}
