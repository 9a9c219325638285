/*
 * Turns a list of review entities into rows of four kinds: upcoming reviews, headers, the user's
 * own reviews and a change-review-info notice. Each entity's getType value becomes the view type.
 * createItemViewHolder inflates the matching layout and wires that holder to its listeners, and
 * binding hands the entity at the same position to the holder. The item list and paging state come
 * from PagingAdapter.
 */
package store.panda.client.presentation.screens.reviews.myreviews;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import store.panda.client.R;
import store.panda.client.data.model.Review;
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.delegates.paging.PagingAdapter;
import store.panda.client.presentation.screens.reviews.common.ReviewEntity;
import store.panda.client.presentation.screens.reviews.common.holder.ChangeReviewInfoCloseListener;
import store.panda.client.presentation.screens.reviews.common.holder.ChangeReviewInfoHolder;
import store.panda.client.presentation.screens.reviews.common.holder.FutureReviewViewHolder;
import store.panda.client.presentation.screens.reviews.common.holder.HeaderReviewViewHolder;
import store.panda.client.presentation.screens.reviews.common.holder.MyReviewViewHolder;
import store.panda.client.presentation.screens.reviews.review.OrderItemClickListener;
import store.panda.client.presentation.screens.reviews.review.ReviewEventListener;

public class MyReviewsAdapter extends PagingAdapter<ReviewEntity, RecyclerView.ViewHolder> {

	/**
	 * Each listener is passed in once and shared by every holder that needs it.
	 */
	private final ReviewEventListener reviewListener;
	private final OrderItemClickListener reviewActionsListener;
	private final ReviewPickerListener reviewPickerListener;
	private final ChangeReviewInfoCloseListener holderDelegate;
	private final ReviewAnalyticsManager reviewAnalyticsManager;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createItemViewHolder only returns ItemViewHolder instances.
		bindItemViewHolder((ItemViewHolder<ReviewEntity>) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public MyReviewsAdapter(ReviewEventListener reviewListener,
	                        OrderItemClickListener reviewActionsListener,
	                        ReviewPickerListener reviewPickerListener,
	                        ChangeReviewInfoCloseListener holderDelegate,
	                        ReviewAnalyticsManager reviewAnalyticsManager) {
		this.reviewListener = reviewListener;
		this.reviewActionsListener = reviewActionsListener;
		this.reviewPickerListener = reviewPickerListener;
		this.holderDelegate = holderDelegate;
		this.reviewAnalyticsManager = reviewAnalyticsManager;
	}

	public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		// The type numbers must match what ReviewEntity.getType returns. For example, an entity of
		// type 3 gets item_review_my_reviews and a MyReviewViewHolder wired to the review, picker
		// and analytics objects, while an unknown type such as 0 throws.
		switch (viewType) {
			case 1:
				View view = layoutInflater.inflate(R.layout.item_future_review, parent, false);
				return new FutureReviewViewHolder(view, reviewActionsListener);
			case 2:
				View headerView = layoutInflater.inflate(R.layout.item_review_header, parent, false);
				return new HeaderReviewViewHolder(headerView);
			case 3:
				View myReviewView = layoutInflater.inflate(R.layout.item_review_my_reviews, parent, false);
				return new MyReviewViewHolder(myReviewView, reviewListener, reviewPickerListener, reviewAnalyticsManager);
			case 4:
				View changeReviewInfoView = layoutInflater.inflate(R.layout.item_change_review_info, parent, false);
				return new ChangeReviewInfoHolder(changeReviewInfoView, holderDelegate);
			default:
				throw new IllegalStateException("Unsupported view type: " + viewType);
		}
	}

	public void bindItemViewHolder(ItemViewHolder<ReviewEntity> holder, int position) {
		// The base class binding runs before the holder receives its item.
		super.onBindViewHolder(holder, position);
		holder.bind(getItems().get(position));
	}

	@Override
	public int getItemViewType(int position) {
		// The type is read from the same list bindItemViewHolder uses, so the view type and the
		// bound item always refer to the same entity.
		return getItems().get(position).getType();
	}

	/**
	 * Passed only to MyReviewViewHolder, which uses it to ask for a picker for one review.
	 */
	public interface ReviewPickerListener {
		void onReviewPickerRequested(Review review);
	}
}
