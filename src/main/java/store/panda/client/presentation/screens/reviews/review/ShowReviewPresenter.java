/*
 * Presenter for the single-review screen; its only action passes product data to the attached view
 * to open.
 */
package store.panda.client.presentation.screens.reviews.review;

import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.product.ProductParams;

public class ShowReviewPresenter extends BasePresenter<ShowReviewView> {

    /**
     * Holds nothing to release.
     */
    @Override
    protected void onViewDetached() {

    }

    public void openProductScreen(ProductParams data) {
        checkViewAttached();
        getView().showProductScreen(data);
    }
}
