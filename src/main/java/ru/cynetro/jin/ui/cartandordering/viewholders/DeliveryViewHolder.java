/*
 * Shows one delivery option: its title, its price, and the range of days from now until its
 * earliest and latest due dates. When bound as clickable, a tap sends the full list of options and
 * the selected id to the cart listener, and an arrow appears at the end of the title.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.cynetro.jin.data.d.DeliveryInfo;
import ru.cynetro.jin.data.d.DeliveryInfoRequest;
import ru.cynetro.jin.ui.cartandordering.CartActions;
import ru.cynetro.jin.ui.views.VectorsSupportTextView;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class DeliveryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewTitle)
    VectorsSupportTextView textViewTitle;
    @BindView(R.id.textViewRange)
    TextView textViewRange;
    @BindView(R.id.textViewCost)
    TextView textViewCost;

    /**
     * May be null; the tap handler checks it before use.
     */
    CartActions.CartClickListener deliveryInfoListener;

    public DeliveryViewHolder(View itemView, CartActions.CartClickListener deliveryInfoListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.deliveryInfoListener = deliveryInfoListener;
    }

    /**
     * A null deliveryInfo leaves every view and the click listener exactly as they were.
     */
    public void bind(DeliveryInfo deliveryInfo, List<DeliveryInfo> deliveryInfos,
                     String selectedDeliveryVariantId, boolean clickable) {
        if (deliveryInfo != null) {
            textViewTitle.setText(deliveryInfo.getTitle());

            // Days are whole days truncated toward zero: a due date 3 days 20 hours ahead gives 3,
            // one 5 hours past gives 0, and one 30 hours past gives -1.
            Date d = Calendar.getInstance().getTime();
            long todayLong = d.getTime();
            long minLong = deliveryInfo.getDueDateMin().getTime();
            long maxLong = deliveryInfo.getDueDateMax().getTime();
            int daysMin = (int) TimeUnit.MILLISECONDS.toDays(minLong - todayLong);
            int daysMax = (int) TimeUnit.MILLISECONDS.toDays(maxLong - todayLong);
            // daysMax selects the plural form and both counts fill the string, e.g. a range of 3
            // to 6 uses the form for 6.
            textViewRange.setText(itemView.getContext().getResources()
                    .getQuantityString(R.plurals.delivery_max_min_days, daysMax, daysMin, daysMax));
            textViewCost.setText(PriceFormatter.format(deliveryInfo.getPrice(), itemView.getContext()));

            // The request carries only the options and the selection, with no cart item id or
            // groups.
            if (clickable) {
                itemView.setOnClickListener(v -> {
                    if (deliveryInfoListener != null) {
                        deliveryInfoListener.onDeliveryInfoClick(
                                new DeliveryInfoRequest.DeliveryInfoRequestBuilder()
                                        .setDeliveryInfos(deliveryInfos)
                                        .setSelectedDeliveryVariantId(selectedDeliveryVariantId)
                                        .builder()
                        );
                    }
                });
                textViewTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_arrow_next), null);
            } else {
                // Clears the arrow and the listener, so a recycled row that was clickable stops
                // reacting to taps.
                textViewTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                itemView.setOnClickListener(null);
            }
        }
    }
}
