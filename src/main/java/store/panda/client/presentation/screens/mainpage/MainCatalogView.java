/*
 * Contract the presenter drives: display states on a flipper, category tabs and their markers, the
 * discount bar, bottom sheets and dialogs, and navigation away from the screen.
 */
package store.panda.client.presentation.screens.mainpage;

import android.os.Parcelable;

import java.util.List;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.Tag;
import store.panda.client.data.model.Product;
import store.panda.client.data.model.PromoBanner;
import store.panda.client.data.model.UserDiscount;
import store.panda.client.presentation.base.BaseView;

/**
 * Implemented by MainCatalogFragment. Calls come from MainCatalogPresenter through getView().
 */
public interface MainCatalogView extends BaseView {

    /**
     * Paired with showContent or showError, both of which hide the skeleton again.
     */
    void showSkeleton();

    void showContent();

    void showError();

    void showCategories(List<Category> categories);

    void refreshPager();

    void showDiscountBar(UserDiscount discount);

    void hideDiscountBar();

    void openCatalog(List<Tag> filtersData);

    void showPromoBanner(PromoBanner promoBanner);

    /**
     * Position is the index in the list last passed to showCategories.
     */
    void hideTabMarker(int position);

    void setFiltersButtonVisible(boolean show);

    void openDebugScreen();

    void setDebugIconTint(boolean isDebugTokenUsing);

    /**
     * Does nothing until categories have been shown.
     */
    void showFilters();

    void showReview(String orderId, Product product);
}
