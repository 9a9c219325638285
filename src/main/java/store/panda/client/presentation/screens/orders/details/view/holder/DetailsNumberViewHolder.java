/*
 * Shows one order's track number in the details list and reports taps on it to the adapter
 * callback, which receives the number to copy.
 */
package store.panda.client.presentation.screens.orders.details.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.orders.details.view.DetailsAdapter;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsTrackNumberItem;

public class DetailsNumberViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewTrackNumberValue)
    TextView textViewTrackNumberValue;

    @BindView(R.id.viewTrackNumber)
    View viewTrackNumber;

    private final DetailsAdapter.Callback listener;

    public DetailsNumberViewHolder(View itemView, DetailsAdapter.Callback listener) {
        super(itemView);
        this.listener = listener;
        // Fills the BindView fields from itemView; they stay null until this runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        // Casts without checking, so the adapter must hand this holder only DetailsTrackNumberItem
        // objects or a ClassCastException follows.
        bindTrackNumber((DetailsTrackNumberItem) item);
    }

    public void bindTrackNumber(DetailsTrackNumberItem orderItem) {
        textViewTrackNumberValue.setText(orderItem.getTrackNumber());
        // The click listener is replaced on every bind, so a recycled holder copies the current
        // item's number rather than an earlier one.
        viewTrackNumber.setOnClickListener(v -> onTrackNumberClicked(orderItem, v));
    }

    private void onTrackNumberClicked(DetailsTrackNumberItem orderItem, View v) {
        listener.onCopyTrackingNumber(orderItem.getTrackNumber());
    }

}
