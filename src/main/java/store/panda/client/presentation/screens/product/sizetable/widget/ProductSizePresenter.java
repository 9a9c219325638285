package store.panda.client.presentation.screens.product.sizetable.widget;

import java.util.List;

import rx.Observable;
import store.panda.client.data.model.ProductParameter;
import store.panda.client.domain.mapping.SizeTableMapper;
import store.panda.client.domain.usecase.ProductSizesUseCase;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.product.sizetable.model.SizeItemModel;
import store.panda.client.presentation.screens.product.sizetable.relay.SizeSelectionRelay;
import store.panda.client.presentation.util.ErrorLogger;

/**
 * Loads the size tables of a product for one parameter group. A size applied on any page goes
 * through the shared relay: the product screen selects it, and this sheet closes.
 */
public class ProductSizePresenter extends BasePresenter<ProductSizeView> {

    private final ProductSizesUseCase sizesUseCase;
    private final SizeTableMapper sizeTableMapper;
    private final SizeSelectionRelay selectionRelay;

    public ProductSizePresenter(ProductSizesUseCase sizesUseCase, SizeTableMapper sizeTableMapper,
                                SizeSelectionRelay selectionRelay) {
        this.sizesUseCase = sizesUseCase;
        this.sizeTableMapper = sizeTableMapper;
        this.selectionRelay = selectionRelay;
    }

    public void init() {
        subscribe(selectionRelay.observe(), svgIcon -> getView().dismissWidget());
    }

    /**
     * Shows the tab of selectedId when one of the tables carries that id.
     */
    public void loadSizeTables(String productId, ProductParameter group, String selectedId) {
        getView().showLoading();
        Observable<List<SizeItemModel>> tables = sizesUseCase.loadSizes(productId)
                .map(icons -> sizeTableMapper.toSizeTableItems(icons, group));
        subscribe(tables, items -> {
            getView().showContent();
            getView().showSizeTables(items);
            for (int i = 0; i < items.size(); i++) {
                if (selectedId != null && selectedId.equals(items.get(i).getSizeTable().getId())) {
                    getView().showTab(i);
                    break;
                }
            }
        }, e -> {
            ErrorLogger.logError(e);
            getView().showRetry();
        });
    }
}
