package store.panda.client.presentation.screens.orders.track.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.entity.DeliveryOption;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.util.DeliveryDateFormatter;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.screens.orders.track.view.items.TrackTypeItem;

public class TrackTypeViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewDayCount)
    TextView textViewDayCount;

    @BindView(R.id.textViewPrice)
    TextView textViewPrice;

    @BindView(R.id.textViewDeliveryDates)
    TextView textViewDeliveryDates;

    public TrackTypeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        bindType((TrackTypeItem) item);
    }

    public void bindType(TrackTypeItem trackTypeItem) {
        Context context = textViewTitle.getContext();
        textViewTitle.setText(trackTypeItem.getTitle());
        // A null or empty title hides the view entirely instead of leaving a blank line.
        textViewTitle.setVisibility(TextUtils.isEmpty(trackTypeItem.getTitle()) ? View.GONE : View.VISIBLE);
        // Only a price of exactly 0.0 shows the free-delivery string; any other value is formatted
        // from the whole price object by PriceFormatter.
        String price = trackTypeItem.getDeliveryPrice().getPrice() == 0.0f ? context.getString(R.string.product_variants_delivery_free)
                : PriceFormatter.format(trackTypeItem.getDeliveryPrice(), context);
        textViewPrice.setText(price);
        DeliveryOption deliveryOption = trackTypeItem.getDeliveryOption();
        int maxDays = deliveryOption.getMaxDeliveryDays();
        int minDays = deliveryOption.getMinDeliveryDays();
        // The plural form is chosen by maxDays, with minDays and maxDays as the format arguments:
        // min 10 and max 20 pick the form for 20 and fill in 10 and 20.
        textViewDayCount.setText(context.getResources().getQuantityString(R.plurals.delivery_max_min_days,
                maxDays, minDays, maxDays));
        textViewDeliveryDates.setText(DeliveryDateFormatter.format(context, trackTypeItem.getDeliveryDates()));
    }

}
