/*
 * Shows how long a purchase can still be cancelled and passes a tap on the cancel button to the
 * shared order listener. bindCancel stores the purchase id and deadline from the CancelItem, then
 * updateCountdown works out the remaining time once per bind. It shows that time as
 * hours:minutes:seconds and enables or dims the button. Clicks reach onCancelClicked through the
 * view binding and report the orderId stored by the latest bind.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;
import java.util.Locale;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.orders.order.view.items.CancelItem;

public class CancelViewHolder extends BaseViewHolder {

    private final OrderViewHolder.OrderActionListener listener;

    @BindView(R.id.textViewCancelTime)
    TextView textViewCancelTime;

    @BindView(R.id.buttonCancel)
    Button buttonCancel;

    /**
     * Set by bindCancel before updateCountdown runs; updateCountdown calls getTime on it, so it
     * must not be null at that point.
     */
    private Date cancelDeadline;
    private long orderId;

    public CancelViewHolder(View itemView, OrderViewHolder.OrderActionListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.buttonCancel) void onCancelClicked() {
        listener.onCancelRequested(orderId);
    }

    public void bindCancel(CancelItem cancelItem) {
        orderId = cancelItem.getPurchaseId();
        cancelDeadline = cancelItem.getDeclinableTill();
        updateCountdown();
    }

    private void updateCountdown() {
        // seconds left until the cancel deadline
        long total = (cancelDeadline.getTime() - System.currentTimeMillis()) / 1000;
        boolean enabled = total > 0;
        long hours = 0, minutes = 0, seconds = 0;

        // Example: 3725 seconds left gives hours 1, leaving 125, then minutes 2 and seconds 5,
        // shown as "01:02:05". A deadline that has passed gives a total of zero or below, so all
        // three stay 0 and the text reads "00:00:00".
        if (enabled) {
            hours = total / 3600;
            total -= hours * 3600;
            minutes = total / 60;
            total -= minutes * 60;
            seconds = total;
        }

        // Locale.ROOT keeps the digits and padding the same whatever the device locale is.
        textViewCancelTime.setText(String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds));
        buttonCancel.setEnabled(enabled);
        // A disabled button is drawn at half opacity, so the expired state is visible as well as
        // inert.
        buttonCancel.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public void bind(Object item) {
        bindCancel((CancelItem) item);
    }

}
