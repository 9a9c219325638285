/*
 * Fills the shop card on the product screen. The shop's icon is loaded into imageViewShop, and the
 * shop's title, star rating and pluralized review count are set. A tap anywhere on layoutShop
 * passes that shop to onShopClick. All of this data is read from the Product inside the
 * ProductShopItem.
 */
package ru.cynetro.jin.ui.catalog.product.adapter.holder;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.Product;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.product.adapter.ProductAdapter.OnProductInfoClickListener;
import ru.cynetro.jin.ui.catalog.product.adapter.item.ProductShopItem;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ProductShopViewHolder extends BaseViewHolder {

    /**
     * This callback receives the shop tap. It is set once in the constructor and reused on every
     * bind.
     */
    final OnProductInfoClickListener productInfoClickListener;

    @BindView(R.id.layoutShop)
    View layoutShop;

    @BindView(R.id.imageViewShop)
    ImageView imageViewShop;

    @BindView(R.id.appCompatTextViewShopTitle)
    AppCompatTextView appCompatTextViewShopTitle;

    @BindView(R.id.appCompatRatingBarShopRating)
    AppCompatRatingBar appCompatRatingBarShopRating;

    @BindView(R.id.appCompatTextViewShopFeedbackCount)
    AppCompatTextView appCompatTextViewShopFeedbackCount;

    public ProductShopViewHolder(View itemView, final OnProductInfoClickListener onProductInfoClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.productInfoClickListener = onProductInfoClickListener;
    }

    @Override
    public void bind(Object item) {
        bindShop((ProductShopItem) item);
    }

    public void bindShop(ProductShopItem productShopItem) {
        // Every shop value below comes from product.getShop(), so the bound product must carry a
        // shop object.
        Product product = productShopItem.getProduct();

        // Shop icon with rounded corners
        com.c.a.g_2.b(itemView.getContext())
                .a(ImageUrls.getImageUrl(product.getShop().getIcon()))
                .h()
                .a(new com.c.a.d.g_2[]{
                        new com.c.a.d.d.a.e_2(itemView.getContext()),
                        new c.a.a.a.c_2(itemView.getContext(), ViewUtils.dpToPx(2), 0)})
                .a(imageViewShop);

        // Title, rating and review text are written on every bind, so a recycled holder never
        // keeps a previous shop's values.
        appCompatTextViewShopTitle.setText(product.getShop().getTitle());
        appCompatRatingBarShopRating.setRating(product.getShop().getRating());

        // The review count appears twice: once to choose the plural form and once as the number
        // inserted into it. In a language with several plural categories, 1, 3 and 5 reviews can
        // each get a different wording.
        appCompatTextViewShopFeedbackCount.setText(
                appCompatTextViewShopFeedbackCount.getContext().getResources().getQuantityString(
                        R.plurals.review_plurals,
                        product.getShop().getNumberOfReviews(),
                        product.getShop().getNumberOfReviews())
        );

        // The lambda captures this bind's product and replaces the previous listener, so a tap
        // always reports the shop of the most recent bind.
        layoutShop.setOnClickListener(v -> productInfoClickListener.onShopClick(product.getShop()));
    }
}
