/*
 * Shows a delivery option's formatted latest due date in a list row, taking its data from bind as
 * a DeliveryTimeModel.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.orders.order.view.model.DeliveryTimeModel;

public class DeliveryTimeViewHolder extends ItemViewHolder<Object> {

  @BindView(R.id.textViewTime)
  TextView textViewTime;

  public DeliveryTimeViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(Object data) {
    bindModel((DeliveryTimeModel) data);
  }

  public void bindModel(DeliveryTimeModel date) {
      // Both a missing option and a missing formatted date hide the text. INVISIBLE, unlike GONE,
      // keeps the text's space, so the row's height stays the same with or without a date.
      if (date.getDelivery() == null || date.getDelivery().getDueDateMaxFormatted() == null) {
          textViewTime.setVisibility(View.INVISIBLE);
      } else {
          textViewTime.setText(date.getDelivery().getDueDateMaxFormatted());
          textViewTime.setVisibility(View.VISIBLE);
      }
  }
}
