/*
 * Hosts a horizontal list of similar products inside one cell of the product page. The nested
 * RecyclerView, its layout manager and a ProductSimilarAdapter are set up once, in the
 * constructor. Each bind only pushes new favourite ids and products into that same adapter, so no
 * views or adapters are made per bind.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.bc;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.ProductRouter;
import ru.cynetro.jin.ui.catalog.ProductViewHolder;
import ru.cynetro.jin.ui.catalog.product.ProductSimilarAdapter;
import ru.cynetro.jin.ui.catalog.productv2.adapter.item.ProductSimilarItem;

import store.panda.client.R;

public class ProductSimilarViewHolder extends BaseViewHolder {

    @BindView(R.id.similarProductsRecyclerView)
    RecyclerView recyclerView;

    private final ProductSimilarAdapter adapter;

    public ProductSimilarViewHolder(View itemView, ProductRouter productViewFactory, ProductViewHolder.OnProductClickListener clickListener) {
        super(itemView);

        Context context = itemView.getContext();

        // The recyclerView field is filled by this call, so binding must come before any setup
        // below touches it.
        ButterKnife.bind(this, itemView);

        // Disable change animations of the item animator
        ((bc) recyclerView.getItemAnimator()).a(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ProductSimilarAdapter(productViewFactory);
        adapter.setOnProductClickListener(clickListener);
        // This tells RecyclerView that changes to its items will not change its own size, so it
        // can skip re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(Object o) {
        bindItem((ProductSimilarItem) o);
    }

    public void bindItem(ProductSimilarItem item) {
        // Favourite ids are handed over before the products, so if setProducts redraws, the new
        // ids are already in place.
        this.adapter.setFavoriteIds(item.getFavoriteIds());
        this.adapter.setProducts(item.getProducts());
    }

}
