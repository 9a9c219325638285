/*
 * Shows one tracking event as a list row. bind casts the generic item to DeliveryInfoItem, and
 * showInfo writes the event's time and text into the two views that ButterKnife fills in the
 * constructor.
 */
package ru.cynetro.jin.ui.orders.track.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.cynetro.jin.data.model.TrackEvent;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.orders.track.view.items.DeliveryInfoItem;

import store.panda.client.R;

public class DeliveryInfoViewHolder extends BaseViewHolder {

    /**
     * One formatter is shared by every holder. The pattern gives day, two-digit month and 24-hour
     * time in the device's default locale.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("d.MM \u0432 HH:mm", Locale.getDefault());

    @BindView(R.id.textViewDate)
    TextView textViewDate;

    @BindView(R.id.textViewInfo)
    TextView textViewInfo;

    @Override
    public void bind(final Object item) {
        showInfo((DeliveryInfoItem) item);
    }

    public DeliveryInfoViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showInfo(final DeliveryInfoItem item) {
        final TrackEvent tracking = item.getEvent();
        textViewDate.setText(dateFormat.format(tracking.getEventTime()));
        final String text = tracking.getDescription();
        // TextUtils.isEmpty treats null and "" alike, so an event without a description shows its
        // location instead.
        textViewInfo.setText(TextUtils.isEmpty(text) ? tracking.getLocation() : text);
    }

}
