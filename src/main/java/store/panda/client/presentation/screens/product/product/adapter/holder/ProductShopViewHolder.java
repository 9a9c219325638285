/*
 * Shows the product's shop: its rounded icon, title with an optional verified badge, rating and
 * plural review count. A click on the shop layout passes the shop to the listener's openShop().
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;
import store.panda.client.data.model.Product;
import store.panda.client.presentation.screens.product.product.adapter.ProductShopEntity;
import store.panda.client.presentation.screens.product.product.adapter.ProductVariantView;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.views.VectorsSupportTextView;

public class ProductShopViewHolder extends RecyclerView.ViewHolder {


    /**
     * Click target for the whole shop block.
     */
    @BindView(R.id.layoutShop)
    View layoutShop;
    @BindView(R.id.imageViewShop)
    ImageView imageViewShop;
    @BindView(R.id.appCompatTextViewShopTitle)
    VectorsSupportTextView appCompatTextViewShopTitle;
    @BindView(R.id.appCompatRatingBarShopRating)
    MaterialRatingBar appCompatRatingBarShopRating;
    @BindView(R.id.appCompatTextViewShopFeedbackCount)
    AppCompatTextView appCompatTextViewShopFeedbackCount;

    /**
     * Receives openShop() when layoutShop is clicked.
     */
    private final ProductVariantView listener;

    public ProductShopViewHolder(final View itemView, ProductVariantView listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bind(ProductShopEntity productShopEntity) {
        Product product = productShopEntity.getProduct();
        // Every value below is read through product.getShop(), so a product without a shop throws
        // on this first access.
        ImageLoader.loadDefaultRoundedImage(imageViewShop, product.getShop().getIcon());
        appCompatTextViewShopTitle.setText(product.getShop().getTitle());
        // Puts the badge on the right side only for verified shops. Passing 0 otherwise removes a
        // badge left over from a recycled row.
        appCompatTextViewShopTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                product.getShop().isShopVerified() ? R.drawable.ic_shop_verified_bottom_9 : 0, 0);
        appCompatRatingBarShopRating.setRating(product.getShop().getRating());
        // The review count both picks the plural form and fills the text. For example, 5 reviews
        // use the form for 5 with 5 as the number shown.
        appCompatTextViewShopFeedbackCount.setText(appCompatTextViewShopFeedbackCount.getContext().getResources().getQuantityString(R.plurals.review_plurals, product.getShop().getNumberOfReviews(), product.getShop().getNumberOfReviews()));

        // The lambda captures this bind's product, so a recycled holder opens the shop currently
        // shown.
        layoutShop.setOnClickListener(view -> onShopClick(product, view));
    }

    private void onShopClick(Product product, View view) {
        // Passes only the shop object, not the product.
        listener.openShop(product.getShop());
    }
}
