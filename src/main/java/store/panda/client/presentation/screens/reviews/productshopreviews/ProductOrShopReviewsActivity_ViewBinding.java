/*
 * Connects a ProductOrShopReviewsActivity to nine views inside its layout and later disconnects
 * them. The constructor looks up each view by id in the given root and writes it into the matching
 * activity field. unbind clears those fields so the activity stops holding the views. The two must
 * run in that order, and unbind only once.
 */
package store.panda.client.presentation.screens.reviews.productshopreviews;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;

public final class ProductOrShopReviewsActivity_ViewBinding implements Unbinder {

	private ProductOrShopReviewsActivity target;

	public ProductOrShopReviewsActivity_ViewBinding(ProductOrShopReviewsActivity target, View source) {
		this.target = target;

		// findRequiredView throws if the id is missing from source, and the quoted field name is
		// used in that error message.
		target.viewRoot = Utils.findRequiredView(source,
				R.id.viewRoot, "field 'viewRoot'");
		// The typed lookups also check the view's class, so a view of another class under that id
		// fails here rather than later.
		target.toolbar = Utils.findRequiredViewAsType(source,
				R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerViewReviews = Utils.findRequiredViewAsType(source,
				R.id.recyclerViewReviews, "field 'recyclerViewReviews'", EmptyRecyclerView.class);
		target.buttonBackToTop = Utils.findRequiredViewAsType(source,
				R.id.buttonBackToTop, "field 'buttonBackToTop'", Button.class);
		target.viewError = Utils.findRequiredView(source,
				R.id.viewError, "field 'viewError'");
		target.viewContent = Utils.findRequiredViewAsType(source,
				R.id.viewContent, "field 'viewContent'", FrameLayout.class);
		target.viewEmptyReviews = Utils.findRequiredViewAsType(source,
				R.id.viewEmptyReviews, "field 'viewEmptyReviews'", EmptyView.class);
		target.buttonRetry = Utils.findRequiredViewAsType(source,
				R.id.buttonRetry, "field 'buttonRetry'", Button.class);
		target.appBarLayoutReview = Utils.findRequiredViewAsType(source,
				R.id.appBarLayoutReview, "field 'appBarLayoutReview'", AppBarLayout.class);
	}

	@Override
	public void unbind() {
		ProductOrShopReviewsActivity target = this.target;
		// A cleared target means unbind has already run, so a second call throws instead of
		// passing silently.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// The target is cleared before the fields, so any later unbind call hits the check above.
		this.target = null;

		target.viewRoot = null;
		target.toolbar = null;
		target.recyclerViewReviews = null;
		target.buttonBackToTop = null;
		target.viewError = null;
		target.viewContent = null;
		target.viewEmptyReviews = null;
		target.buttonRetry = null;
		target.appBarLayoutReview = null;

	}

}
