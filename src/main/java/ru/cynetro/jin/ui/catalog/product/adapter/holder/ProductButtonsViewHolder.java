/*
 * Fills the product screen's row of three header buttons (description, variants and delivery).
 * Each bind sets their fixed titles and icons, sends each button's click to the matching callback
 * of the OnProductInfoClickListener, and builds the delivery subtitle from the item's
 * DeliveryInfo. The constructor injects the views with ButterKnife and stores the listener, so
 * bind can only work on a fully constructed holder.
 */
package ru.cynetro.jin.ui.catalog.product.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import ru.cynetro.jin.data.model.DeliveryInfo;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.product.ProductHeaderButton;
import ru.cynetro.jin.ui.catalog.product.adapter.ProductAdapter.OnProductInfoClickListener;
import ru.cynetro.jin.ui.catalog.product.adapter.item.ProductInfoItem;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ProductButtonsViewHolder extends BaseViewHolder {

    final OnProductInfoClickListener productInfoClickListener;

    @BindView(R.id.buttonDescription)
    ProductHeaderButton buttonDescription;

    @BindView(R.id.buttonVariants)
    ProductHeaderButton buttonVariants;

    @BindView(R.id.buttonDelivery)
    ProductHeaderButton buttonDelivery;

    /**
     * Views are bound before anything else, so every field that bindProduct touches is already set
     * when the adapter first calls bind.
     */
    public ProductButtonsViewHolder(View itemView, OnProductInfoClickListener onProductInfoClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.productInfoClickListener = onProductInfoClickListener;
    }

    /**
     * The cast is unchecked, so the adapter must give this holder a ProductInfoItem or a
     * ClassCastException follows.
     */
    @Override
    public void bind(Object item) {
        bindProduct((ProductInfoItem) item);
    }

    public void bindProduct(ProductInfoItem productInfoItem) {

        Context context = itemView.getContext();

        buttonDescription.setTitle(context.getString(R.string.product_description));
        buttonVariants.setTitle(context.getString(R.string.product_variants));
        buttonDelivery.setTitle(context.getString(R.string.product_delivery));

        buttonDescription.setIcon(R.drawable.ic_text_document);
        buttonVariants.setIcon(R.drawable.ic_settings_1);
        buttonDelivery.setIcon(R.drawable.ic_text_document);

        // Click listeners are replaced on every bind. The lambdas only read the final listener
        // field, so a recycled holder behaves the same after each rebind.
        buttonDescription.setOnClickListener(v -> productInfoClickListener.onDescriptionClick());

        buttonVariants.setOnClickListener(v -> productInfoClickListener.onVariantsClick());

        buttonDelivery.setOnClickListener(v -> productInfoClickListener.onDeliveryClick());

        bindDelivery(productInfoItem.getDeliveryInfo());
    }

    private void bindDelivery(DeliveryInfo deliveryInfo) {
        // Without delivery info the delivery subtitle is cleared, so a recycled holder shows no
        // stale text.
        if (deliveryInfo == null) {
            buttonDelivery.setSubtitle("");
            return;
        }
        StringBuilder deliveryInfoStringBuilder = new StringBuilder();

        // A price of exactly zero shows the free-delivery string instead of a formatted zero
        // price.
        if (deliveryInfo.getPrice().getPrice() != 0) {
            deliveryInfoStringBuilder.append(PriceFormatter.formatPrice(deliveryInfo.getPrice(), itemView.getContext()));
        } else {
            deliveryInfoStringBuilder.append(itemView.getContext().getString(R.string.delivery_free_title));
        }

        deliveryInfoStringBuilder
                .append(',')
                .append(' ');

        // Both day counts run from this moment and are cut down to whole days: a minimum date 2.5
        // days ahead gives 2, and a maximum 5.9 days ahead gives 5.
        Date now = Calendar.getInstance().getTime();

        int dueDateMinInDays = (int) TimeUnit.MILLISECONDS.toDays(deliveryInfo.getDueDateMin().getTime() - now.getTime());
        int dueDateMaxInDays = (int) TimeUnit.MILLISECONDS.toDays(deliveryInfo.getDueDateMax().getTime() - now.getTime());

        // The maximum count picks the plural form, and both counts fill the format in min, max
        // order. For example, 2 and 5 select the form for 5 and insert 2 and 5.
        String daysStr = itemView.getContext().getResources().getQuantityString(
                R.plurals.delivery_max_min_days,
                dueDateMaxInDays,
                dueDateMinInDays,
                dueDateMaxInDays);

        deliveryInfoStringBuilder.append(daysStr)
                .append(' ');

        // The finished subtitle has the shape "<price or free>, <days text> (~<date range>)". It
        // replaces any earlier subtitle on this recycled button.
        String dateRange = ViewUtils.formatDateRange(deliveryInfo.getDueDateMin(), deliveryInfo.getDueDateMax());
        deliveryInfoStringBuilder
                .append("(")
                .append("~")
                .append(dateRange)
                .append(")");

        buttonDelivery.setSubtitle(deliveryInfoStringBuilder.toString());
    }
}
