/*
 * Shows a tracking number and reports taps on the whole row to a TrackNumberListener.
 * bindTrackNumber stores the number along with the text, so a tap reports the number from the
 * latest bind.
 */
package store.panda.client.presentation.screens.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.orders.track.view.items.TrackNumberItem;

public class TrackNumberViewHolder extends BaseViewHolder {

    private final TrackCallbacks.TrackNumberListener listener;

    /**
     * Stays null until the first bind, so a tap before then reports null to the listener.
     */
    private String trackNumber;

    @BindView(R.id.textViewTrackNumber)
    TextView textViewTrackNumber;

    @OnClick(R.id.viewRoot)
    void onTrackViewPressed() {
        listener.onTrackNumberClicked(trackNumber);
    }

    public TrackNumberViewHolder(View itemView, TrackCallbacks.TrackNumberListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void bind(Object item) {
        bindTrackNumber((TrackNumberItem) item);
    }

    public void bindTrackNumber(TrackNumberItem trackItem) {
        String number = trackItem.getTrackNumber();
        textViewTrackNumber.setText(number);
        // Stored after the text is set; the click handler reads this field, not the TextView.
        this.trackNumber = number;
    }

}
