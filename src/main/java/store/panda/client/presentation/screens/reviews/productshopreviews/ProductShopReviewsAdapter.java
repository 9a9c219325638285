/*
 * Shows product or shop reviews as a single row type and can update one review row in place. Items
 * come from PagingAdapter, and new pages are appended with a range insert. A changed review is
 * swapped by id and redrawn with a payload. When that payload is the like-change marker, the
 * holder gets a partial bind through bindExtra instead of a full rebind.
 */
package store.panda.client.presentation.screens.reviews.productshopreviews;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Review;
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.delegates.paging.PagingAdapter;
import store.panda.client.presentation.screens.reviews.common.ReviewEntity;
import store.panda.client.presentation.screens.reviews.common.ReviewViewEntity;
import store.panda.client.presentation.screens.reviews.common.holder.ReviewItemViewHolder;
import store.panda.client.presentation.screens.reviews.review.ReviewEventListener;

public class ProductShopReviewsAdapter extends PagingAdapter<ReviewEntity, RecyclerView.ViewHolder> {

	private final ReviewEventListener reviewListener;
	private final ReviewAnalyticsManager reviewAnalyticsManager;

	public ProductShopReviewsAdapter(ReviewEventListener reviewListener,
	                                 ReviewAnalyticsManager reviewAnalyticsManager) {
		this.reviewListener = reviewListener;
		this.reviewAnalyticsManager = reviewAnalyticsManager;
	}

	public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		// Only type 0 is handled, so every entity shown here must report type 0 from getType.
		switch (viewType) {
			case 0:
				View myReviewView = layoutInflater.inflate(R.layout.item_review, parent, false);
				return new ReviewItemViewHolder(myReviewView, reviewListener, reviewAnalyticsManager);
			default:
				throw new IllegalStateException("Unsupported view type: " + viewType);
		}
	}

	public void bindItemViewHolder(ItemViewHolder<ReviewEntity> holder, int position) {
		super.onBindViewHolder(holder, position);
		holder.bind(getItems().get(position));
	}

	public void bindItemViewHolderWithPayloads(ItemViewHolder<ReviewEntity> holder, int position, List<Object> payloads) {
		// A payload list containing "like_changed_payload" skips the full bind; any other payload
		// list, including an empty one, goes to the base class.
		if(payloads.contains("like_changed_payload")) {
			holder.bindExtra("like_changed_payload", getItems().get(position));
		} else {
			super.onBindViewHolder(holder, position, payloads);
		}
	}

	@Override
	public int getItemViewType(int position) {
		return getItems().get(position).getType();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemViewHolder((ItemViewHolder<ReviewEntity>) holder, position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
		bindItemViewHolderWithPayloads((ItemViewHolder<ReviewEntity>) holder, position, payloads);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public void replaceReviews(List<ReviewEntity> reviews) {
		// The old size is the index where the new rows start. For example, 10 items plus 5 new
		// ones notifies an insert at 10 with a count of 5.
		int start = getItems().size();
		addItems(reviews);
		notifyItemRangeInserted(start, reviews.size());
	}

	public void updateReviewInList(Review review,
	                               Object payload) {
		// Only the first ReviewViewEntity whose review id equals the given id is replaced; with no
		// match nothing changes and no notify is sent.
		for (int i = 0; i < getItems().size(); i++) {
			if (getItems().get(i) instanceof ReviewViewEntity && ((ReviewViewEntity) getItems().get(i)).getReview().getId().equals(review.getId())) {
				getItems().set(i, new ReviewViewEntity(review, false, false));
				// The payload travels with the change so the payload bind path can do a partial
				// update.
				notifyItemChanged(i, payload);
				break;
			}
		}
	}
}
