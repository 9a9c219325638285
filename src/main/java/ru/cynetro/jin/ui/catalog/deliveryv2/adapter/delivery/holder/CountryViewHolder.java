/*
 * Shows one titled group of countries as a list nested inside a row of the outer delivery list.
 * The constructor binds the views and gives the inner RecyclerView its own CountryAdapter, wired
 * to the country listener. Each bind then only swaps the title text and the adapter's items, so
 * the inner adapter and listener live as long as the holder.
 */
package ru.cynetro.jin.ui.catalog.deliveryv2.adapter.delivery.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.deliveryv2.adapter.country.CountryAdapter;
import ru.cynetro.jin.ui.catalog.deliveryv2.adapter.delivery.DeliveryAdapter;
import ru.cynetro.jin.ui.catalog.deliveryv2.adapter.delivery.entity.CountryItem;

public class CountryViewHolder extends BaseViewHolder {

    @BindView(store.panda.client.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(store.panda.client.R.id.textViewTitle)
    TextView textView;

    private final CountryAdapter adapter;

    @Override
    public void bind(Object item) {
        // The cast throws ClassCastException if the outer adapter routes any other item type to
        // this holder.
        bindCountry((CountryItem) item);
    }

    public CountryViewHolder(View itemView, DeliveryAdapter.CountryListener countryListener) {
        super(itemView);
        // This must run before the next line, because recyclerView stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, itemView);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        this.adapter = new CountryAdapter(countryListener);
        recyclerView.setAdapter(adapter);
    }

    public void bindCountry(CountryItem item) {
        textView.setText(item.getTitle());
        adapter.setItems(item.getCountries());
    }

}
