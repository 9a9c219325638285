/*
 * Shows a horizontal list of similar products inside one row. The nested RecyclerView is
 * configured once in the constructor, with a linear horizontal layout, right spacing, fixed size
 * and no change animations. Its SimilarProductsAdapter is fed on each bind with the source product
 * id and that entity's products.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.adapter.ProductSimilarEntity;
import store.panda.client.presentation.screens.product.product.adapter.SimilarProductsAdapter;
import store.panda.client.presentation.screens.products.adapter.ProductActionListener;
import store.panda.client.presentation.screens.products.adapter.ProductViewHolderFactory;
import store.panda.client.presentation.util.RightSpacingItemDecoration;

public class ProductSimilarViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.similarProductsRecyclerView)
    RecyclerView recyclerView;

    /**
     * Created once per holder and reused across binds, so bind() only swaps its data.
     */
    private final SimilarProductsAdapter adapter;

    public ProductSimilarViewHolder(View itemView, ProductViewHolderFactory factory, ProductActionListener ProductActionListener) {
        super(itemView);
        Context context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        //disabling animation
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Horizontal, and not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new SimilarProductsAdapter(factory);
        // Product actions from the nested items go to this listener, set once for the holder's
        // lifetime.
        adapter.setListener(ProductActionListener);
        // Passes 8 to RightSpacingItemDecoration; the decoration applies the spacing.
        recyclerView.addItemDecoration(new RightSpacingItemDecoration(8));
        // Tells the RecyclerView that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public void bind(ProductSimilarEntity productSimilarEntity) {
        // The source product id is set before the items, so it is already in place when the new
        // products arrive.
        adapter.setAction(productSimilarEntity.getSourceProductId());
        adapter.setItems(productSimilarEntity.getProducts());
    }
}
