/*
 * Turns a size model into view calls, and forwards a chosen size table to the selection relay it
 * was constructed with.
 */
package store.panda.client.presentation.screens.product.sizetable.item;

import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.product.sizetable.model.SizeItemModel;
import store.panda.client.presentation.screens.product.sizetable.relay.SizeSelectionRelay;

public class SizeItemPresenter extends BasePresenter<SizeItemView> {

    private final SizeSelectionRelay selectionRelay;

    public SizeItemPresenter(SizeSelectionRelay selectionRelay) {
        this.selectionRelay = selectionRelay;
    }

    /**
     * Needs an attached view, since both calls go through getView; a null model throws.
     */
    public void showSizeTable(SizeItemModel sizeItemModel) {
        getView().showHtml(sizeItemModel.getHtml());
        getView().setApplyEnabled(sizeItemModel.getApplyEnabled());
    }

    public void selectSize(SizeItemModel sizeItemModel) {
        // Only the model's SvgIcon is published, not the whole model.
        selectionRelay.publish(sizeItemModel.getSizeTable());
    }

    @Override
    protected void onViewDetached() {}
}
