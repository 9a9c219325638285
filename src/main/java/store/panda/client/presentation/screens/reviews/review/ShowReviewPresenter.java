package store.panda.client.presentation.screens.reviews.review;

import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.model.ProductScreenData;

public class ShowReviewPresenter extends BasePresenter<ShowReviewView> {

    @Override
    protected void onDetach() {

    }

    /**
     * Valid only while a view is attached. checkViewAttached runs before getView() is used.
     */
    public void openProductScreen(ProductScreenData data) {
        checkViewAttached();
        getView().showProductScreen(data);
    }
}
