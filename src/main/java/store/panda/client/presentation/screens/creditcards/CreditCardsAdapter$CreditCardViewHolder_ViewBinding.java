/*
 * Connects the five row view fields of a CreditCardViewHolder to views inside one inflated card
 * item. The root and background are found as plain Views; the number, expiry and payment system
 * views are type-checked. Any missing id makes the lookup fail. unbind nulls the fields and can
 * run only once.
 */
package store.panda.client.presentation.screens.creditcards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CreditCardsAdapter$CreditCardViewHolder_ViewBinding implements Unbinder {
  private CreditCardsAdapter.CreditCardViewHolder target;

  public CreditCardsAdapter$CreditCardViewHolder_ViewBinding(CreditCardsAdapter.CreditCardViewHolder target,
      View source) {
    this.target = target;

    // These two lookups accept a view of any type, because the fields are declared as plain View.
    target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
    target.viewBackground = Utils.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
    target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
    target.textViewExpired = Utils.findRequiredViewAsType(source, R.id.textViewExpired, "field 'textViewExpired'", TextView.class);
    target.imageViewPaymentSystem = Utils.findRequiredViewAsType(source, R.id.imageViewPaymentSystem, "field 'imageViewPaymentSystem'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreditCardsAdapter.CreditCardViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind fail at once instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.viewBackground = null;
    target.textViewNumber = null;
    target.textViewExpired = null;
    target.imageViewPaymentSystem = null;
  }
}
