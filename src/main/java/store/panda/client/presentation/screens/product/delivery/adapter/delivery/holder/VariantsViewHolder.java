/*
 * Shows a titled group of delivery variants as a nested vertical list within one row of the outer
 * delivery list. The holder creates a single VariantAdapter with the parent's variant listener.
 * Each bind replaces only the title and the adapter's items, so variant taps reach that listener
 * without passing through this holder.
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
import store.panda.client.presentation.screens.product.delivery.adapter.delivery.DeliveryAdapter;
import store.panda.client.presentation.screens.product.delivery.adapter.delivery.model.VariantGroupItem;
import store.panda.client.presentation.screens.product.delivery.adapter.variant.VariantAdapter;

public class VariantsViewHolder extends BaseViewHolder {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.textViewTitle) TextView textView;

    private final VariantAdapter variantAdapter;

    @Override
    public void bind(Object item) {
        bindItem((VariantGroupItem) item);
    }

    public VariantsViewHolder(View itemView, DeliveryAdapter.VariantSelectionListener listener) {
        super(itemView);
        // Fills the bound fields, so the recyclerView setup below depends on this call coming
        // first.
        ButterKnife.bind(this, itemView);

        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        variantAdapter = new VariantAdapter(listener);
        recyclerView.setAdapter(variantAdapter);
    }

    public void bindItem(VariantGroupItem item) {
        textView.setText(item.getTitle());
        // The adapter is reused across binds, so a recycled holder swaps its rows in place instead
        // of getting a new adapter.
        variantAdapter.setItems(item.getItems());
    }
}
