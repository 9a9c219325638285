/*
 * Shows a size chart header button whose title comes from the item's parameter info, and reports
 * that parameter to the ParameterClickListener when the button is clicked. bindItem casts the
 * generic list item to SizeButtonsItem before binding.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.product.product.adapter.items.SizeButtonsItem;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public class ProductSizeButtonsViewHolder extends BaseViewHolder {

    @BindView(R.id.buttonHeader)
    ProductHeaderButton productHeaderButton;

    final ParameterClickListener callback;

    @Override
    public void bindItem(Object t) {
        bindSizeButtons((SizeButtonsItem) t);
    }

    public ProductSizeButtonsViewHolder(View itemView, ParameterClickListener callback) {
        super(itemView);
        this.callback = callback;
        ButterKnife.bind(this, itemView);
    }

    public void bindSizeButtons(SizeButtonsItem sizeButtons) {
        productHeaderButton.setIcon(R.drawable.ic_size_chart);
        // Walks the parameter to its info object for the title, so both must be present on the
        // item.
        productHeaderButton.setTitle(sizeButtons.getParameter().getProductParametrInfo().getTitle());
        // The lambda captures this item's parameter; rebinding a recycled holder replaces the
        // listener, so clicks report the current item.
        productHeaderButton.setOnClickListener(v -> callback.onParameterClicked(sizeButtons.getParameter()));
    }

}
