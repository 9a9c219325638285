package store.panda.client.presentation.views.review;

import store.panda.client.presentation.base.BaseView;

/**
 * The presenter calls clampHeights for remove and editReview for edit.
 */
public interface ReviewActionView extends BaseView {

  void clampHeights();

  void editReview();
}
