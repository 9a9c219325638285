/*
 * Keeps a growing in-memory list of review entries and rebuilds from it a flat list of view
 * entities for a reviews screen. Each buildPage call appends the incoming entries and rebuilds
 * from everything stored, so pages accumulate. The edit methods change the stored list, and
 * getItems rebuilds without adding.
 */
package store.panda.client.domain.mapping;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import store.panda.client.data.model.Review;
import store.panda.client.data.model.ReviewPagingResult;
import store.panda.client.data.model.ReviewWrapper;
import store.panda.client.data.model.ReviewList;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.presentation.screens.reviews.common.ChangeReviewInfoEntity;
import store.panda.client.presentation.screens.reviews.common.FutureReviewViewEntity;
import store.panda.client.presentation.screens.reviews.common.HeaderReviewEntity;
import store.panda.client.presentation.screens.reviews.common.MyReviewViewEntity;
import store.panda.client.presentation.screens.reviews.common.ReviewEntity;
import store.panda.client.presentation.util.MultiValueMap;

public class ReviewsManager {

    /**
     * Keys groups by day and month name in the device locale, e.g. "5 March"; the year is not part
     * of the key.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());

    private final List<ReviewWrapper> reviewItems = new ArrayList<>();
    /**
     * Never reset, not even by clear(), so one instance inserts the info entity at most once.
     */
    private boolean emptyHeaderAdded = false;

    private PreferenceStorage session;

    public ReviewsManager(PreferenceStorage session) {
        this.session = session;
    }

    /**
     * The review is also appended to the stored list, so the result holds all earlier entries too.
     */
    public List<ReviewEntity> buildItemsForReview(Review review) {
        List<ReviewWrapper> reviewWrappers = new ArrayList<>();
        reviewWrappers.add(new ReviewWrapper(1, review, null));
        return buildPage(new ReviewList(reviewWrappers)).getList();
    }

    public ReviewPagingResult buildPage(ReviewList reviewList) {
        if (reviewList.getReviews() != null) {
            reviewItems.addAll(reviewList.getReviews());
        }

        List<ReviewEntity> result = new ArrayList<>();
        MultiValueMap<String, Review> reviewGroups = new MultiValueMap<>();
        for (ReviewWrapper reviewEntry : reviewItems) {
            // type 1 is a published review, type 0 a review still to be written
            if (1 == reviewEntry.getType()) {
                Review review = reviewEntry.getPublishedReview();
                reviewGroups.addValue(dateFormat.format(review.getCreatedDate()), review);
            } else if (reviewEntry.getType() == 0) {
                // Future entries are added during the scan, so all of them come before every date
                // header. Entries of other types are dropped.
                result.add(new FutureReviewViewEntity(reviewEntry.getFutureReview()));
            }

        }
        for (String date : reviewGroups.keySet()) {
            result.add(new HeaderReviewEntity(date));
            List<Review> dateReviews = reviewGroups.get(date);
            for (Review review : dateReviews) {
                result.add(new MyReviewViewEntity(review));
            }
        }

        // Index 0 puts the info entity ahead of everything. It is added only when the preference
        // flag is unset and at least one published review exists.
        if (!session.getChangeReviewInfoClosed() &&
                !reviewGroups.isEmpty() &&
                !emptyHeaderAdded) {
            result.add(0, new ChangeReviewInfoEntity());
            emptyHeaderAdded = true;
        }

        return new ReviewPagingResult(result, reviewList.getTotal(), reviewList.getOffset());
    }

    public List<ReviewEntity> getItems() {
        return buildPage(new ReviewList()).getList();
    }

    public void clear() {
        reviewItems.clear();
    }

    public void replaceReview(Review newReview) {
        updateReview(newReview, true);
    }

    public void removeReview(Review oldReview) {
        updateReview(oldReview, false);
    }

    public List<Review> getPublishedReviews() {
        List<Review> result = new ArrayList<>();

        for (ReviewWrapper reviewEntry : reviewItems) {
            if (reviewEntry.getType() == 1) {
                result.add(reviewEntry.getPublishedReview());
            }
        }

        return result;
    }

    /**
     * Only the first published entry with a matching id is touched. Returning right after the
     * removal stops the for-each loop from continuing over a changed list, which would throw
     * ConcurrentModificationException.
     */
    private void updateReview(Review newReview, boolean newReviewFlag) {
        for (ReviewWrapper reviewEntry : reviewItems) {
            if (reviewEntry.getType() == 1
                    && TextUtils.equals(newReview.getId(), reviewEntry.getPublishedReview().getId())) {
                int oldReviewIndex = reviewItems.indexOf(reviewEntry);
                reviewItems.remove(reviewEntry);
                if (newReviewFlag && oldReviewIndex != -1)
                    reviewItems.add(oldReviewIndex, new ReviewWrapper(1, newReview, null));
                return;
            }
        }
    }

    /**
     * Only sets the preference flag, so later rebuilds leave out the info entity.
     */
    public void refresh() {
        session.setChangeReviewInfoClosed();
    }
}
