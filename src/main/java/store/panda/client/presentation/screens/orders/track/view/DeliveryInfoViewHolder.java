/*
 * Shows one delivery tracking event as a date line and an info line, both filled from the
 * ServiceEvent inside a DeliveryEventItem.
 */
package store.panda.client.presentation.screens.orders.track.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Locale;

import store.panda.client.R;
import store.panda.client.data.model.ServiceEvent;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.orders.track.view.items.DeliveryEventItem;

public class DeliveryInfoViewHolder extends BaseViewHolder {

    /**
     * One formatter is shared by every holder. The Cyrillic letter is not a pattern letter, so it
     * is copied as written: an event on 5 March at 14:07 shows as "5.03 в 14:07".
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("d.MM в HH:mm", Locale.getDefault());

    @BindView(R.id.textViewDate)
    TextView textViewDate;

    @BindView(R.id.textViewInfo)
    TextView textViewInfo;

    public DeliveryInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        bindEvent((DeliveryEventItem) item);
    }

    public void bindEvent(DeliveryEventItem eventItem) {
        ServiceEvent event = eventItem.getEvent();
        textViewDate.setText(dateFormat.format(event.getEventTime()));
        String description = event.getDescription();
        // An empty or null description falls back to the event's location.
        textViewInfo.setText(TextUtils.isEmpty(description) ? event.getLocation() : description);
    }

}
