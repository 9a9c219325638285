/*
 * Extends the variant holder with a content button that reports the item's parameter to the
 * ParameterClickListener when clicked. Binding runs the parent's bind first and then wires the
 * click. A parameter whose id is "size" also gets the size chart icon.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;

import butterknife.BindView;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.adapter.VariantSelectListener;
import store.panda.client.presentation.screens.product.product.adapter.items.VariantParametersItem;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public class ProductVariantViewHolderParametrized extends ProductVariantViewHolder {

    @BindView(R.id.buttonContent)
    ProductHeaderButton productHeaderButton;

    ParameterClickListener callback;

    @Override
    public void bindItem(Object t) {
        // Throws ClassCastException for items that are not VariantParametersItem.
        bind((VariantParametersItem) t);
    }

    @Override
    public void bind(VariantParametersItem variantParametrsInfo) {
        super.bind(variantParametrsInfo);
        productHeaderButton.setOnClickListener(v -> callback.onParameterClicked(variantParametrsInfo.getParameter()));

        // equals is called on the id, so the parameter id must be non-null. Other ids leave the
        // button icon as it already is.
        if (variantParametrsInfo.getParameter().getId().equals("size")) {
            productHeaderButton.setIcon(R.drawable.ic_size_chart);
        }
    }

    protected ProductVariantViewHolderParametrized(View itemView, VariantSelectListener selectionListener,
            ProductVariantInfoListener infoListener) {
        super(itemView, selectionListener, infoListener);
    }

}
