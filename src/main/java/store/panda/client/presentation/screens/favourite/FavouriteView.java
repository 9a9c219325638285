/*
 * Lists the states FavouritePresenter can put its screen in: loading, error, empty, or tabs of a
 * given type, plus showing or hiding the tab strip.
 */
package store.panda.client.presentation.screens.favourite;

import store.panda.client.data.model.ProductsAndShops;
import store.panda.client.presentation.base.MvpView;

public interface FavouriteView extends MvpView {

    void showLoading();

    void showError();

    void showEmpty();

    void showTabs(int favouriteType, ProductsAndShops productsAndShops);

    void hideTabLayout();

    void showTabLayout();
}
