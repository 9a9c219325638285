/*
 * Shows one product summary in a recycler row (image, title, a price pair and a corner label) and
 * forwards row taps to a ProductActionListener. bind() runs three steps in turn on every reuse.
 * The price and label steps set visibility in every branch, so a recycled row never keeps the
 * previous product's old price or label. The listener is fixed at construction, and when it is
 * null rows get no click handler.
 */
package store.panda.client.presentation.screens.search.adapter.product;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.screens.products.adapter.ProductActionListener;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.views.LabeledImageView;

public class LastShownProductViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageViewProductImage)
    ImageView imageViewProductImage;
    @BindView(R.id.textViewProductPrice)
    TextView textViewProductPrice;
    @BindView(R.id.textViewProductOldPrice)
    TextView textViewProductOldPrice;
    @BindView(R.id.imageViewDiscountImage)
    LabeledImageView imageViewDiscountImage;
    @BindView(R.id.textViewProductTitle)
    TextView textViewProductTitle;

    /**
     * May be null; it is checked on each bind before a click handler is attached, and it never
     * changes for the life of the holder.
     */
    private final ProductActionListener productListener;

    public LastShownProductViewHolder(View itemView, ProductActionListener productListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.productListener = productListener;
        // The strike-through flag is OR-ed into the existing paint flags so other flags survive.
        // It is set once here because holders are reused and the flag is the same for every
        // product.
        textViewProductOldPrice.setPaintFlags(textViewProductOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void bind(ProductSummary product, EventAttributes attributes) {
        Context context = itemView.getContext();
        bindBasicInfo(product, attributes);
        bindPrice(context, product);
        bindDiscountLabel(product);
    }

    private void bindBasicInfo(ProductSummary product, EventAttributes source) {
        ImageLoader.loadImage(imageViewProductImage, product.getImage());
        textViewProductTitle.setText(product.getTitle());

        if (productListener != null) {
            // The lambda captures this bind's product and attributes, replacing the handler left
            // by an earlier bind of the recycled row.
            itemView.setOnClickListener(view -> onProductClicked(product, source, view));
        }
    }

    private void onProductClicked(ProductSummary product, EventAttributes attributes, View view) {
        productListener.onProductClick(product, attributes);
    }

    private void bindPrice(Context context, ProductSummary product) {
        // A discount price counts only when it is present and above Float.MIN_NORMAL, which in
        // practice means above zero. Example: with discount 0.0 and min price 500, the else branch
        // shows 500 and hides the old-price view; with discount 350, the row shows 350 plus a
        // struck-through 500.
        if (product.getMinDiscountPrice() != null && product.getMinDiscountPrice().getPrice() > Float.MIN_NORMAL) {
            textViewProductPrice.setText(PriceFormatter.formatPrice(product.getMinDiscountPrice(), itemView.getContext()));
            textViewProductOldPrice.setVisibility(View.VISIBLE);
            textViewProductOldPrice.setText(PriceFormatter.formatPrice(product.getMinPrice(), itemView.getContext()));
        } else {
            textViewProductPrice.setText(PriceFormatter.formatPrice(product.getMinPrice(), itemView.getContext()));
            textViewProductOldPrice.setVisibility(View.GONE);
        }
        // Products bought with points get the blue price colour whichever branch above ran.
        textViewProductPrice.setTextColor(product.isProductForPoints()
                ? ContextCompat.getColor(context, R.color.dark_sky_blue)
                : ContextCompat.getColor(context, R.color.greyish_brown));
    }

    private void bindDiscountLabel(ProductSummary product) {
        // Points take priority over a percentage discount, so a points product with a discount
        // shows only the points label.
        if (product.isProductForPoints()) {
            imageViewDiscountImage.setVisibility(View.VISIBLE);
            imageViewDiscountImage.setLabel(itemView.getContext().getResources().getString(R.string.product_for_points));
            imageViewDiscountImage.setLabelColor(R.color.dark_sky_blue);
            imageViewDiscountImage.setCompactLabel();
        } else if (product.getDiscount() != 0) {
            imageViewDiscountImage.setVisibility(View.VISIBLE);
            imageViewDiscountImage.setLabel("-" + product.getDiscount() + "%");
            imageViewDiscountImage.setLabelColor(R.color.tangerine);
            imageViewDiscountImage.setDefaultLabel();
        } else {
            imageViewDiscountImage.setVisibility(View.GONE);
            imageViewDiscountImage.clearLabel();
        }
    }
}
