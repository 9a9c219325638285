/*
 * Looks up the holder's four views in the row view by id and assigns them to the holder's
 * package-visible fields. unbind nulls those fields and forgets the holder, and a binding can be
 * released only once: a second unbind throws.
 */
package ru.cynetro.jin.ui.catalog.deliveryvariants;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import store.panda.client.R;

public class DeliveryVariantViewHolder_ViewBinding<T extends DeliveryVariantViewHolder> implements Unbinder {

  /**
   * Holds the bound holder until unbind; a null value is how an already-released binding is
   * recognised.
   */
  protected T target;

  public DeliveryVariantViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewDeliveryVariantsTitle = c_2.b(source, R.id.textViewDeliveryVariantsTitle, "field 'textViewDeliveryVariantsTitle'", TextView.class);
    target.textViewDeliveryVariantsPeriod = c_2.b(source, R.id.textViewDeliveryVariantsPeriod, "field 'textViewDeliveryVariantsPeriod'", TextView.class);
    target.textViewDeliveryVariantsPrice = c_2.b(source, R.id.textViewDeliveryVariantsPrice, "field 'textViewDeliveryVariantsPrice'", TextView.class);
    target.radioButtonDeliveryVariants = c_2.b(source, R.id.radioButtonDeliveryVariants, "field 'radioButtonDeliveryVariants'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewDeliveryVariantsTitle = null;
    target.textViewDeliveryVariantsPeriod = null;
    target.textViewDeliveryVariantsPrice = null;
    target.radioButtonDeliveryVariants = null;

    // The target is cleared last, which marks this binding as spent so any later unbind fails.
    this.target = null;
  }
}
