/*
 * Presenter with no state of its own that turns edit and remove clicks into editReview and
 * removeReview calls on its attached view.
 */
package store.panda.client.presentation.views.review;

import store.panda.client.presentation.base.BasePresenter;

public class ReviewActionPresenter extends BasePresenter<ReviewActionView> {

  @Override
  protected void onViewDetached() {
  }

  /**
   * A view must be attached when this runs.
   */
  void onEditClicked() {
    getView().editReview();
  }

  void onRemoveClicked() {
    getView().removeReview();
  }

}
