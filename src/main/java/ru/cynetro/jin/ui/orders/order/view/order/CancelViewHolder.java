/*
 * Renders a list row with a countdown to the moment an order can no longer be cancelled, plus a
 * cancel button that reports the order id through OrderViewHolder.OrderClickListener. bindCancel
 * copies the id and deadline from the CancelViewModel and computes the countdown once. Nothing in
 * this class refreshes it, so the text reflects the moment of binding.
 */
package ru.cynetro.jin.ui.orders.order.view.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;
import java.util.Locale;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.orders.order.view.item.CancelViewModel;

import store.panda.client.R;

public class CancelViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewCancelTime)
    TextView textViewCancelTime;
    @BindView(R.id.buttonCancel)
    Button buttonCancel;

    private final OrderViewHolder.OrderClickListener clickListener;

    /**
     * Kept from the last bind so the click handler reports the order this recycled holder now
     * shows.
     */
    private long orderId;
    private Date cancelTime;

    public CancelViewHolder(View itemView, OrderViewHolder.OrderClickListener onOrderClickListener) {
        super(itemView);
        clickListener = onOrderClickListener;
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.buttonCancel)
    void onCancelClicked() {
        clickListener.onCancelClick(orderId);
    }

    @Override
    public void bind(Object item) {
        bindCancel((CancelViewModel) item);
    }

    public void bindCancel(CancelViewModel viewModel) {
        orderId = viewModel.getOrderId();
        cancelTime = viewModel.getCancelTime();

        updateCountdown();
    }

    private void updateCountdown() {
        // seconds left until cancelling is no longer possible
        long time = (cancelTime.getTime() - System.currentTimeMillis()) / 1000;

        // Example: a deadline 3725 s away gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 3725 %
        // 60 = 5 seconds, shown as 01:02:05. Once the deadline is reached the text stays 00:00:00
        // and the button is disabled and dimmed to half opacity. This includes having less than a
        // full second left, since the division truncates.
        boolean enabled = time > 0;

        long hours = 0;
        long minutes = 0;
        long seconds = 0;

        if (enabled) {
            hours = time / 3600;
            minutes = (time % 3600) / 60;
            seconds = time % 60;
        }

        // Locale.ROOT keeps ASCII digits whatever the device locale.
        String timeText = String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds);

        textViewCancelTime.setText(timeText);

        buttonCancel.setEnabled(enabled);
        buttonCancel.setAlpha(enabled ? 1.0f : 0.5f);
    }
}
