/*
 * Binds the best-shops block's header, two lists, shop title, rating and feedback views from an
 * item view to the holder's fields, and unbind clears each of them along with the target
 * reference.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;
import store.panda.client.presentation.views.VectorsSupportTextView;

public final class BestShopsInsertionViewHolder_ViewBinding implements Unbinder {
  private BestShopsInsertionViewHolder target;

  public BestShopsInsertionViewHolder_ViewBinding(BestShopsInsertionViewHolder target, View source) {
    this.target = target;

    target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
    target.recyclerViewItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewItems, "field 'recyclerViewItems'", RecyclerView.class);
    // Both the items list and the headliners list are required; a layout lacking either id makes
    // the constructor throw.
    target.recyclerViewHeadLiners = Utils.findRequiredViewAsType(source, R.id.recyclerViewHeadLiners, "field 'recyclerViewHeadLiners'", RecyclerView.class);
    // findRequiredView returns a plain View with no type check; the rating view further down is
    // looked up the same way.
    target.viewHeadlinersContainer = Utils.findRequiredView(source, R.id.viewHeadlinersContainer, "field 'viewHeadlinersContainer'");
    // The title is typed as the app's own VectorsSupportTextView, so the layout must use that
    // class at this id or the type check fails.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", VectorsSupportTextView.class);
    target.appCompatRatingBarShopRating = Utils.findRequiredViewAsType(source, R.id.appCompatRatingBarShopRating, "field 'appCompatRatingBarShopRating'", MaterialRatingBar.class);
    target.textViewShopFeedbackCount = Utils.findRequiredViewAsType(source, R.id.textViewShopFeedbackCount, "field 'textViewShopFeedbackCount'", TextView.class);
    target.textViewToAll = Utils.findRequiredViewAsType(source, R.id.textViewToAll, "field 'textViewToAll'", TextView.class);
    target.rating = Utils.findRequiredView(source, R.id.rating, "field 'rating'");
  }

  @Override
  public void unbind() {
    BestShopsInsertionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first unbind target is null, so any later call throws before touching the fields.
    this.target = null;

    target.textViewHeader = null;
    target.recyclerViewItems = null;
    target.recyclerViewHeadLiners = null;
    target.viewHeadlinersContainer = null;
    target.textViewTitle = null;
    target.appCompatRatingBarShopRating = null;
    target.textViewShopFeedbackCount = null;
    target.textViewToAll = null;
    target.rating = null;
  }
}
