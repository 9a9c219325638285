/*
 * Declares the callbacks ProductsPresenter makes on top of the base products view: list and
 * pagination output, review updates and dialogs, navigation to shops, categories, banners,
 * landings, images and the profile, and changes to the loading, empty and error views.
 */
package store.panda.client.presentation.screens.products.screen;

import java.util.List;

import store.panda.client.data.model.Description;
import store.panda.client.data.model.Insertion;
import store.panda.client.data.model.InsertionMetaData;
import store.panda.client.data.model.Landing;
import store.panda.client.data.model.Review;
import store.panda.client.data.model.Shop;
import store.panda.client.data.model.Tag;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.delegates.paging.PagingResult;

public interface ProductsView extends store.panda.client.presentation.screens.products.base.ProductsView {

    /**
     * Called once per loaded page, after any reset, with the presenter's analytics tracker as the
     * event attributes.
     */
    void showProducts(List<Insertion<? extends Object>> list, EventAttributes eventAttributes);

    void updateReview(Review item);

    void showShop(Shop shop, EventAttributes eventAttributes);

    void showReportView(Review review);

    void showLandingSheet(Landing landing);

    void showCategoryView(InsertionMetaData insertionMetaData);

    void showBannerView(Description description);

    /**
     * isLike is true when the prompt comes from liking a review and false when it comes from
     * opening the report dialog.
     */
    void showUnauthorizedDialog(boolean isLike);

    void showPromoTags(List<Tag> tags);

    void showPagination(PagingResult pagingResult);

    void showReportedMessage();

    void openFullscreenImages(List<String> photos, int position);

    void stretchEmptyView();

    void centerErrorView();

    void openProfile();

    void showReportedReviewDialog();

    void resetProducts();

    void showLoadingStub();

    void reportProductsNotLoaded();

    void clearEmptyView();

}
