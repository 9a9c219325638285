/*
 * Extends the parent holder's binding with one more button, looked up by resource id. The parent
 * binds its own fields first. Unbind clears this field, then passes on to the parent's unbind,
 * which makes its own check against a second call.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public class ProductVariantViewHolderParametrized_ViewBinding extends ProductVariantViewHolder_ViewBinding {
    private ProductVariantViewHolderParametrized target;

    public ProductVariantViewHolderParametrized_ViewBinding(ProductVariantViewHolderParametrized target, View source) {
        // The parent constructor runs first, so the inherited fields are bound before this class's
        // own.
        super(target, source);
        this.target = target;

        target.productHeaderButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonContent, "field 'productHeaderButton'", ProductHeaderButton.class);
    }

    @Override
    public void unbind() {
        ProductVariantViewHolderParametrized target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productHeaderButton = null;

        // The parent's unbind clears the inherited fields and keeps its own target, so both levels
        // are released.
        super.unbind();
    }
}
