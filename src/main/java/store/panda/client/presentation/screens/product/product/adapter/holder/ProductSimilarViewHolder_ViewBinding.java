/*
 * Attaches the nested RecyclerView of the similar-products holder, and clears it on unbind.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductSimilarViewHolder_ViewBinding implements Unbinder {
    private ProductSimilarViewHolder viewHolder;

    public ProductSimilarViewHolder_ViewBinding(ProductSimilarViewHolder targetViewHolder, View source) {
        this.viewHolder = targetViewHolder;
        // Throws if similarProductsRecyclerView is missing or not a RecyclerView. The holder's
        // constructor then relies on this field to configure the list.
        targetViewHolder.recyclerView = Utils.findRequiredViewAsType(source, R.id.similarProductsRecyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductSimilarViewHolder targetViewHolder = this.viewHolder;
        if (targetViewHolder == null) {
            // Unbinding twice throws, since viewHolder is set to null below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        targetViewHolder.recyclerView = null;
    }
}
