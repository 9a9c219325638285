/*
 * Shows a titled group of countries as a nested vertical list inside one row of the outer delivery
 * list. The nested CountryAdapter is created once per holder with the parent's country listener.
 * Each bind swaps only the title and the adapter's items, so country taps pass from the inner rows
 * straight to that listener and never through this holder.
 */
package store.panda.client.presentation.screens.product.delivery.adapter.delivery.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.product.delivery.adapter.country.CountryAdapter;
import store.panda.client.presentation.screens.product.delivery.adapter.delivery.DeliveryAdapter;
import store.panda.client.presentation.screens.product.delivery.adapter.delivery.model.CountryGroupItem;

public class CountryViewHolder extends BaseViewHolder {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.textViewTitle) TextView textView;

    private final CountryAdapter countryAdapter;

    @Override
    public void bind(Object item) {
        bindItem((CountryGroupItem) item);
    }

    public CountryViewHolder(View itemView, DeliveryAdapter.CountrySelectionListener listener) {
        super(itemView);
        // Must come before the setup below, because recyclerView stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this, itemView);

        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        countryAdapter = new CountryAdapter(listener);
        recyclerView.setAdapter(countryAdapter);
    }

    public void bindItem(CountryGroupItem item) {
        textView.setText(item.getTitle());
        // One adapter per holder means a recycled holder replaces the previous group's rows rather
        // than building a new adapter.
        countryAdapter.setItems(item.getItems());
    }
}
