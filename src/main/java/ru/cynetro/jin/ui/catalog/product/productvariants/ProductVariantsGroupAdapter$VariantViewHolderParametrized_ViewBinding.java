/*
 * Extends the plain variant-row binding and also binds the info title and arrow container that a
 * parameter row with extra info carries; `unbind` clears these too.
 */
package ru.cynetro.jin.ui.catalog.product.productvariants;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductVariantsGroupAdapter$VariantViewHolderParametrized_ViewBinding<T extends ProductVariantsGroupAdapter.VariantViewHolderParametrized> extends ProductVariantsGroupAdapter$VariantViewHolder_ViewBinding<T> {
  public ProductVariantsGroupAdapter$VariantViewHolderParametrized_ViewBinding(T target, View source) {
    super(target, source);

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.viewArrowContainer = Utils.findRequiredView(source, R.id.viewArrowContainer, "field 'viewArrowContainer'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `super.unbind()` nulls `this.target` and throws if the bindings were already cleared, so the
    // target is read first to clear the two extra fields.
    super.unbind();

    target.textViewTitle = null;
    target.viewArrowContainer = null;
  }
}
