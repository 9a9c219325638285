package store.panda.client.presentation.screens.product.product.adapter.holder;

import store.panda.client.data.model.ProductParameter;

/**
 * Receives taps on a parameter group's header button.
 */
public interface ParameterClickListener {

    void onParameterClicked(ProductParameter parameter);
}
