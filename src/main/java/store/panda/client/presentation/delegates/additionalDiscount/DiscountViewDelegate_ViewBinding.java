/*
 * Binds the views of an additional-discount layout into the fields of a DiscountViewDelegate and
 * later releases them. The constructor looks up each of the six views by id inside the given
 * source view and fails if any is absent. unbind sets the same six fields back to null, so the
 * delegate must not touch them after unbinding.
 */
package store.panda.client.presentation.delegates.additionalDiscount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class DiscountViewDelegate_ViewBinding implements Unbinder {
  private DiscountViewDelegate target;

  public DiscountViewDelegate_ViewBinding(DiscountViewDelegate target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.viewAdditionalDiscount = Utils.findRequiredView(source, R.id.viewAdditionalDiscount, "field 'viewAdditionalDiscount'");
    // The two text views are also type-checked as TextView; the other four fields are kept as
    // plain views.
    target.textViewAdditionalDiscountTitle = Utils.findRequiredViewAsType(source, R.id.textViewAdditionalDiscountTitle, "field 'textViewAdditionalDiscountTitle'", TextView.class);
    target.textViewAdditionalDiscountTimer = Utils.findRequiredViewAsType(source, R.id.textViewAdditionalDiscountTimer, "field 'textViewAdditionalDiscountTimer'", TextView.class);
    target.bottomViewContainer = Utils.findRequiredView(source, R.id.bottomViewContainer, "field 'bottomViewContainer'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    DiscountViewDelegate target = this.target;
    // The first unbind clears target, so a second call finds it null and throws; each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.viewAdditionalDiscount = null;
    target.textViewAdditionalDiscountTitle = null;
    target.textViewAdditionalDiscountTimer = null;
    target.bottomViewContainer = null;
    target.bottomView = null;
  }
}
