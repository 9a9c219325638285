package store.panda.client.presentation.screens.product.product.adapter.items;

import store.panda.client.data.model.ProductParameter;

/**
 * Row item of a size-table header: the parameter group whose info the row opens.
 */
public class SizeButtonsItem {

    private final ProductParameter parameter;

    public SizeButtonsItem(ProductParameter parameter) {
        this.parameter = parameter;
    }

    public ProductParameter getParameter() {
        return parameter;
    }
}
