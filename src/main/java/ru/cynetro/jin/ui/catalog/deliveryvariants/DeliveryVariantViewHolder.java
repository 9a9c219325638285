/*
 * Renders one delivery option as a list row: its title, its price or a free label, a delivery
 * period in whole days, and a radio button that shows whether it is selected. The constructor
 * binds the row's views and stores an optional listener. bind must run for each row shown, and it
 * also wires the row click that hands that row's DeliveryInfo back to the listener.
 */
package ru.cynetro.jin.ui.catalog.deliveryvariants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import ru.cynetro.jin.data.model.DeliveryInfo;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class DeliveryVariantViewHolder extends RecyclerView.ViewHolder {

  /**
   * May be null; rows then still display but do not react to clicks through this holder.
   */
  OnDeliveryVariantClickListener clickListener;

  @BindView(R.id.textViewDeliveryVariantsTitle)
  TextView textViewDeliveryVariantsTitle;
  @BindView(R.id.textViewDeliveryVariantsPeriod)
  TextView textViewDeliveryVariantsPeriod;
  @BindView(R.id.textViewDeliveryVariantsPrice)
  TextView textViewDeliveryVariantsPrice;
  @BindView(R.id.radioButtonDeliveryVariants)
  RadioButton radioButtonDeliveryVariants;

  public DeliveryVariantViewHolder(View itemView, OnDeliveryVariantClickListener clickListener) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.clickListener = clickListener;
  }

  public void bind(final DeliveryInfo deliveryInfo, boolean isSelected) {
    textViewDeliveryVariantsTitle.setText(deliveryInfo.getTitle());
    // Only a price of exactly zero shows the free-delivery string; any other value, including a
    // negative one, goes through PriceFormatter.
    if(deliveryInfo.getPrice().getPrice() != 0){
      textViewDeliveryVariantsPrice.setText(PriceFormatter.formatPrice(deliveryInfo.getPrice(), itemView.getContext()));
    }else {
      textViewDeliveryVariantsPrice.setText(R.string.delivery_free_title);
    }
    // whole days from now until the earliest and the latest delivery date
    Date now = Calendar.getInstance().getTime();
    // toDays truncates toward zero, so a due date 1.9 days away counts as 1 and one 20 hours away
    // counts as 0; a date already past gives zero or a negative count.
    long tomorrowDeliveryInterval = TimeUnit.MILLISECONDS.toDays(deliveryInfo.getDueDateMin().getTime() - now.getTime());
    long dayAfterTomorrowDeliveryInterval = TimeUnit.MILLISECONDS.toDays(deliveryInfo.getDueDateMax().getTime() - now.getTime());
    // The maximum day count picks the plural form, and the minimum and maximum fill the string's
    // two arguments; with min 2 and max 5, the form for 5 is chosen and filled with 2 and 5.
    textViewDeliveryVariantsPeriod.setText(itemView.getContext().getResources().getQuantityString(R.plurals.delivery_max_min_days,
            (int) dayAfterTomorrowDeliveryInterval, (int) tomorrowDeliveryInterval, (int) dayAfterTomorrowDeliveryInterval));
    radioButtonDeliveryVariants.setChecked(isSelected);
    if (clickListener != null) {
      // Each bind replaces the previous listener, so a recycled row always reports the
      // DeliveryInfo it was last bound to.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          clickListener.onDeliveryVariantClick(deliveryInfo);
        }
      });
    }
  }

  public interface OnDeliveryVariantClickListener {
    void onDeliveryVariantClick(DeliveryInfo deliveryInfo);
  }
}
