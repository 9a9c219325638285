/*
 * Wires a FilterReviewBinder to its layout: the constructor finds the root view group by id inside
 * the source view and stores it in the target's field, and unbind clears that field and the held
 * target.
 */
package store.panda.client.presentation.screens.reviews.common;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class FilterReviewBinder_ViewBinding implements Unbinder {
  private FilterReviewBinder target;

  public FilterReviewBinder_ViewBinding(FilterReviewBinder target, View source) {
    this.target = target;

    target.viewGroupFilterRoot = Utils.findRequiredViewAsType(source, R.id.viewGroupFilterRoot, "field 'viewGroupFilterRoot'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FilterReviewBinder target = this.target;
    // The target is nulled on the first unbind, so a second call throws and each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroupFilterRoot = null;
  }
}
