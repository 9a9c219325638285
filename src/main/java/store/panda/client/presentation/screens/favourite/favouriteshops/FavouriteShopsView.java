/*
 * Declares the calls the presenter makes on its screen: switching between the loading, empty and
 * list states, marking a row busy or removed by position, clearing and appending shops, showing a
 * message, and passing on paging data.
 */
package store.panda.client.presentation.screens.favourite.favouriteshops;

import java.util.List;

import store.panda.client.data.model.Shop;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.delegates.paging.PagingResult;

public interface FavouriteShopsView extends MvpView {

    void showLoading();

    void showEmpty();

    void showItemLoading(int position);

    void hideItemLoading(int position);

    void showMessage(String message);

    void removeItem(int position);

    void clearShops();

    void showShops(List<Shop> shops);

    void showPaging(PagingResult pagingResult);

}
