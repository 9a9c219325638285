/*
 * Shows one warehouse as a radio row: its name, the checked state from CountryItem, and a click
 * that reports a shipment id to DeliveryAdapter.CountryListener.
 */
package ru.cynetro.jin.ui.catalog.deliveryv2.adapter.country;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.deliveryv2.adapter.delivery.DeliveryAdapter;

import store.panda.client.R;

public class CountryItemViewHolder extends BaseViewHolder {

    final DeliveryAdapter.CountryListener listener;
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.viewContainer)
    View viewContainer;

    public CountryItemViewHolder(View itemView, DeliveryAdapter.CountryListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        // Any data that is not a CountryItem fails this cast with a ClassCastException.
        bind((CountryItem) data);
    }

    public void bind(final CountryItem countryItem) {
        textViewTitle.setText(countryItem.getWarehouse().getWarehouseName());
        radioButton.setChecked(countryItem.isChecked());
        // The first shipment's id is read at bind time and captured by the click lambda. The
        // warehouse must have at least one shipment, or get(0) throws. The whole container, not
        // just the radio button, takes the click.
        String id = countryItem.getWarehouse().getShipments().get(0).getId();
        viewContainer.setOnClickListener(view -> listener.onCountrySelected(id));
    }
}
