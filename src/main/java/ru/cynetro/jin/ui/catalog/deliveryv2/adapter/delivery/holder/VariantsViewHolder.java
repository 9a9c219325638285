/*
 * Shows one titled group of delivery variants as a list nested inside a row of the outer delivery
 * list. The constructor binds the views and gives the inner RecyclerView its own VariantAdapter,
 * wired to the variant listener. Each bind then only replaces the title text and the adapter's
 * items, so the inner adapter is reused for every item this holder shows.
 */
package ru.cynetro.jin.ui.catalog.deliveryv2.adapter.delivery.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.deliveryv2.adapter.delivery.DeliveryAdapter;
import ru.cynetro.jin.ui.catalog.deliveryv2.adapter.delivery.entity.VariantsItem;
import ru.cynetro.jin.ui.catalog.deliveryv2.adapter.variant.VariantAdapter;

public class VariantsViewHolder extends BaseViewHolder {

    @BindView(store.panda.client.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(store.panda.client.R.id.textViewTitle)
    TextView textView;

    private final VariantAdapter adapter;

    @Override
    public void bind(Object item) {
        // The cast throws ClassCastException if the outer adapter routes any other item type to
        // this holder.
        bindVariants((VariantsItem) item);
    }

    public VariantsViewHolder(View itemView, DeliveryAdapter.VariantListener variantListener) {
        super(itemView);
        // This must come first, because recyclerView is null until ButterKnife assigns it.
        ButterKnife.bind(this, itemView);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        this.adapter = new VariantAdapter(variantListener);
        recyclerView.setAdapter(adapter);
    }

    public void bindVariants(VariantsItem item) {
        textView.setText(item.getTitle());
        adapter.setItems(item.getVariants());
    }

}
