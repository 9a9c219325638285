package store.panda.client.presentation.screens.product.product.adapter;

import store.panda.client.data.model.ProductParameterValue;

public interface VariantSelectListener {
    /**
     * A single callback covers both outcomes: isCancelled tells a cancellation apart from a
     * selection for paramKey.
     */
    void onVariantSelected(final String paramKey, final ProductParameterValue parameterValue, final boolean isCancelled);
}
