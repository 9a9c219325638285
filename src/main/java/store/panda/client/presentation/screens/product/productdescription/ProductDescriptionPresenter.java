package store.panda.client.presentation.screens.product.productdescription;

import store.panda.client.presentation.base.BasePresenter;

public class ProductDescriptionPresenter extends BasePresenter<ProductDescriptionView> {

    public void onCloseClicked() {
        getView().close();
    }

    /**
     * HTML wins over the plain description. If both are null or empty, the view is not called at all.
     */
    public void showDescription(String description, String htmlDescription) {
        if (htmlDescription != null && !htmlDescription.isEmpty()) {
            getView().showHtml(htmlDescription);
        } else if (description != null && !description.isEmpty()) {
            // Carriage returns become line feeds.
            String brCorrected = description.replaceAll("\\r", "\\\n");
            getView().showText(brCorrected);
        }
    }

    @Override
    protected void onViewDetached() {}
}
