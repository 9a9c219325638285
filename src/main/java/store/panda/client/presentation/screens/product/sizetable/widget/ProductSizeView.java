package store.panda.client.presentation.screens.product.sizetable.widget;

import java.util.List;

import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.screens.product.sizetable.model.SizeItemModel;

/**
 * The size table sheet: loading, retry and content states, one tab per size table.
 */
public interface ProductSizeView extends MvpView {

    void showLoading();

    void showRetry();

    void showContent();

    void showSizeTables(List<SizeItemModel> items);

    void showTab(int position);

    void dismissWidget();
}
