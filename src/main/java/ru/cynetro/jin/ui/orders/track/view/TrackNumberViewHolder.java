/*
 * Shows a track number and reports it to an OrderTrackAdapter.OnCopyListener when the row's root
 * view is clicked. bindNumber stores the shown value, so the click handler passes on exactly what
 * is on screen.
 */
package ru.cynetro.jin.ui.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.orders.track.view.items.NumberItem;

import store.panda.client.R;

public class TrackNumberViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewTrackNumber)
    TextView textViewTrackNumber;

    private String number;

    private final OrderTrackAdapter.OnCopyListener listener;

    @Override
    public void bind(final Object item) {
        bindNumber((NumberItem) item);
    }

    @OnClick(R.id.viewRoot)
    void onTrackViewPressed() {
        // Before the first bind, number is still null, and that is what the listener receives.
        listener.onCopy(number);
    }

    public TrackNumberViewHolder(final View itemView, final OrderTrackAdapter.OnCopyListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = clickListener;
    }

    public void bindNumber(final NumberItem item) {
        final String toSet = item.getTrackNumber();
        textViewTrackNumber.setText(toSet);
        // Kept in step with the text, so a rebind also changes what a later click passes on.
        number = toSet;
    }
}
