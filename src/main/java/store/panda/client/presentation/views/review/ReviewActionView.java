package store.panda.client.presentation.views.review;

import store.panda.client.presentation.base.BaseView;

/**
 * The presenter calls removeReview for remove and editReview for edit.
 */
public interface ReviewActionView extends BaseView {

  void removeReview();

  void editReview();
}
