package store.panda.client.presentation.screens.reviews.review;

import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.product.ProductParams;

/**
 * Screen of a single review; it can open the reviewed product.
 */
public interface ShowReviewView extends MvpView {

    void showProductScreen(ProductParams data);
}
