/*
 * Shows a delivery option row: the title, a price that reads as free when it is zero, and a day
 * range taken from the item's DeliveryMethod.
 */
package ru.cynetro.jin.ui.orders.track.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.DeliveryMethod;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.orders.track.view.items.TypeItem;
import ru.cynetro.jin.util.PriceUtils;

import store.panda.client.R;

public class TrackTypeViewHolder extends BaseViewHolder {
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewDayCount)
    TextView textViewDayCount;

    @BindView(R.id.textViewPrice)
    TextView textViewPrice;

    @Override
    public void bind(final Object item) {
        bindType((TypeItem) item);
    }

    public TrackTypeViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindType(final TypeItem item) {
        final Context context = textViewTitle.getContext();
        textViewTitle.setText(item.getTitle());

        // A price of exactly 0 uses the free-delivery string. Any other value, including a
        // negative one, goes through PriceUtils.formatPrice.
        final String free = item.getDeliveryPrice().getPrice() == 0 ? context.getString(R.string.product_variants_delivery_free) : PriceUtils.formatPrice(item.getDeliveryPrice(), context);
        textViewPrice.setText(free);

        DeliveryMethod deliveryMethod = item.getDeliveryMethod();
        int maxDays = deliveryMethod.getMaxDeliveryDays();
        int minDays = deliveryMethod.getMinDeliveryDays();

        // The quantity maxDays chooses the plural form, and minDays and maxDays fill the format
        // arguments in that order. For 7 to 14 days, the form for 14 is picked and both numbers
        // are inserted.
        textViewDayCount.setText(context.getResources().getQuantityString(R.plurals.delivery_max_min_days,
            maxDays, minDays, maxDays));
    }
}
