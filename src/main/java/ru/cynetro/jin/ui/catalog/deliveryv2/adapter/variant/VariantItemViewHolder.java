/*
 * Renders one delivery option row: the title, a formatted date and a formatted price taken from
 * the item's DeliveryInfo, plus a radio button that mirrors the item's selected flag. Tapping the
 * row container reports the delivery id to the shared VariantListener. The holder never toggles
 * the radio button itself, so the checked state changes only when the row is bound again.
 */
package ru.cynetro.jin.ui.catalog.deliveryv2.adapter.variant;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.DeliveryInfo;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.deliveryv2.adapter.delivery.DeliveryAdapter;
import ru.cynetro.jin.util.DateFormatter;
import ru.cynetro.jin.util.PriceFormatter;

public class VariantItemViewHolder extends BaseViewHolder {

    @BindView(store.panda.client.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(store.panda.client.R.id.textViewDate)
    TextView textViewDate;
    @BindView(store.panda.client.R.id.textViewPrice)
    TextView textViewPrice;
    @BindView(store.panda.client.R.id.radioButton)
    RadioButton radioButton;
    @BindView(store.panda.client.R.id.viewContainer)
    View viewContainer;

    final DeliveryAdapter.VariantListener listener;

    @Override
    public void bind(Object item) {
        bindItem((VariantItem) item);
    }

    public VariantItemViewHolder(View itemView, final DeliveryAdapter.VariantListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bindItem(final VariantItem item) {
        // The context is taken from a bound view, so bindItem relies on the constructor's
        // ButterKnife.bind having already run.
        final Context context = textViewTitle.getContext();
        DeliveryInfo deliveryInfo = item.getDelivery();
        textViewTitle.setText(deliveryInfo.getTitle());
        textViewDate.setText(DateFormatter.formatDeliveryDate(context, deliveryInfo));
        textViewPrice.setText(PriceFormatter.formatPrice(deliveryInfo.getPrice(), context));
        radioButton.setChecked(item.isSelected());

        // Each bind replaces the previous listener, so a recycled holder reports the id of the
        // item it shows now.
        viewContainer.setOnClickListener(v -> listener.onVariantSelected(item.getDelivery().getId()));
    }
}
