package store.panda.client.presentation.screens.shop;

import android.support.annotation.NonNull;

import store.panda.client.data.model.Shop;
import store.panda.client.presentation.base.BaseView;

/**
 * Callbacks the shop screen implements. showReviewsScreen takes two non-null values: the shop's
 * title first, then the shop id.
 */
public interface ShopView extends BaseView {

    void share(String url);
    void onFavSuccess();
    void onFavError();
    void showSearchScreen();
    void showReviewsScreen(@NonNull String shopTitle,@NonNull String shopId);
    void showProgressView();
    void showDataView();
    void showErrorView();
    void setShopToInterface(Shop shop);
    void setFavorite();
    void setUnfavorite();
    void setUnfavoriteCollapsed();
    void showTextError(String string);
    void showShopVerifiedWidget();
    void onBackClick();
}
