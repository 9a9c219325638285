package store.panda.client.presentation.screens.product.productdescription;

import store.panda.client.presentation.base.BasePresenter;

public class ProductDescriptionPresenter extends BasePresenter<ProductDescriptionView> {

    public void onCloseClicked() {
        getView().close();
    }

    /**
     * Plain description wins over HTML. If both are null or empty, the view is not called at all.
     */
    public void showDescription(String htmlDescription, String description) {
        if (description != null && !description.isEmpty()) {
            getView().showText(description);
        } else if (htmlDescription != null && !htmlDescription.isEmpty()) {
            // Carriage returns become line feeds.
            String brCorrected = htmlDescription.replaceAll("\\r", "\\\n");
            getView().showHtml(brCorrected);
        }
    }

    @Override
    protected void onViewDetached() {}
}
