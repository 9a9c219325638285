package store.panda.client.presentation.screens.product.product.adapter;

import store.panda.client.data.model.ProductParameterValue;

public interface VariantSelectListener {
    /**
     * A single callback covers both outcomes: isSelected tells a selection apart from a
     * cancellation for paramKey.
     */
    void onValueChanged(final String paramKey, final ProductParameterValue parameterValue, final boolean isSelected);
}
