/*
 * Fills the shop card of a product page with the shop's icon, title, star rating and review count,
 * all read from the item's product's shop. A click anywhere on the card layout is sent to the
 * listener with that shop. getShop is called for every field, so the product must carry a shop
 * before bind.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.Product;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.productv2.adapter.ProductAdapter;
import ru.cynetro.jin.ui.catalog.productv2.adapter.item.ProductShopItem;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ProductShopViewHolder extends BaseViewHolder {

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

    final ProductAdapter.ProductInfoClickListener clickListener;

    public ProductShopViewHolder(View itemView, ProductAdapter.ProductInfoClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
    }

    @Override
    public void bind(Object o) {
        bindItem((ProductShopItem) o);
    }

    public void bindItem(ProductShopItem item) {
        Product product = item.getProduct();

        // The icon path first goes through ImageUrls.buildUrl. The chain started on com.c.a.g_2
        // ends by targeting imageViewShop, and the second array entry receives 2 dp converted to
        // pixels and 0.
        com.c.a.g_2.b(itemView.getContext())
                .a(ImageUrls.buildUrl(product.getShop().getIcon()))
                .h()
                .a(new com.c.a.d.g_2[]{new com.c.a.d.d.a.e_2(itemView.getContext()), new c.a.a.a.c_2(itemView.getContext(), ViewUtils.dpToPx(2), 0)})
                .a(imageViewShop);
        appCompatTextViewShopTitle.setText(product.getShop().getTitle());
        appCompatRatingBarShopRating.setRating(product.getShop().getRating());
        // The review count is passed twice: once to pick the plural form for the locale, and once
        // as the format argument. For example, 3 picks the form for 3 and inserts 3.
        appCompatTextViewShopFeedbackCount.setText(
                appCompatTextViewShopFeedbackCount.getContext().getResources().getQuantityString(
                        R.plurals.review_plurals,
                        product.getShop().getNumberOfReviews(),
                        product.getShop().getNumberOfReviews()
                )
        );

        // The lambda reads the shop from the product captured at bind time, not from whatever the
        // holder shows later.
        layoutShop.setOnClickListener(v -> clickListener.onShopClick(product.getShop()));
    }

}
