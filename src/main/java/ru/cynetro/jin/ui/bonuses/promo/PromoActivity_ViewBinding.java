/*
 * Copies PromoActivity's toolbar, promo-code field and button from the given root view into the
 * target's fields, and unbind sets them back to null. findRequiredViewAsType takes each id with a
 * field description used in its failure message.
 */
package ru.cynetro.jin.ui.bonuses.promo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PromoActivity_ViewBinding<T extends PromoActivity> implements Unbinder {
  protected T target;

  public PromoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.promoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'promoToolbar'", Toolbar.class);
    target.editTextPromoCode = Utils.findRequiredViewAsType(source, R.id.editTextPromoCode, "field 'editTextPromoCode'", CutCopyPasteEditText.class);
    target.buttonEnterPromoCode = Utils.findRequiredViewAsType(source, R.id.buttonEnterPromoCode, "field 'buttonEnterPromoCode'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once: the first call clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.promoToolbar = null;
    target.editTextPromoCode = null;
    target.buttonEnterPromoCode = null;

    this.target = null;
  }
}
