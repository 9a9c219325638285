/*
 * Shows a horizontal list of similar products inside one row of the product screen. The
 * constructor builds the nested RecyclerView setup once: the layout manager, a
 * ProductSimilarAdapter built from the ProductRouter, and the product click listener. Each bind
 * then only passes the item's config and product list to that adapter.
 */
package ru.cynetro.jin.ui.catalog.product.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.ProductRouter;
import ru.cynetro.jin.ui.catalog.ProductViewHolder;
import ru.cynetro.jin.ui.catalog.product.ProductSimilarAdapter;
import ru.cynetro.jin.ui.catalog.product.adapter.item.ProductSimilarItem;

public class ProductSimilarViewHolder extends BaseViewHolder {

    @BindView(store.panda.client.R.id.similarProductsRecyclerView)
    RecyclerView recyclerView;

    /**
     * Created once per holder, so the nested list keeps its adapter while the holder is recycled;
     * only its data changes.
     */
    private final ProductSimilarAdapter similarProductsAdapter;

    public ProductSimilarViewHolder(View itemView,
            ProductRouter productViewFactory,
            ProductViewHolder.OnProductClickListener onProductClickListener) {
        super(itemView);

        Context context = itemView.getContext();

        ButterKnife.bind(this, itemView);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off just above so that data updates to the nested list do
        // not cross-fade. The cast assumes the RecyclerView still uses a SimpleItemAnimator.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        similarProductsAdapter = new ProductSimilarAdapter(productViewFactory);
        similarProductsAdapter.setOnProductClickListener(onProductClickListener);
        recyclerView.setAdapter(similarProductsAdapter);

    }

    @Override
    public void bind(Object item) {
        bindSimilar((ProductSimilarItem) item);
    }

    /**
     * Config is passed before products, so the adapter already has the new config when it receives
     * the list.
     */
    public void bindSimilar(ProductSimilarItem similarItem) {
        similarProductsAdapter.setConfig(similarItem.getConfig());
        similarProductsAdapter.setProducts(similarItem.getProducts());
    }
}
