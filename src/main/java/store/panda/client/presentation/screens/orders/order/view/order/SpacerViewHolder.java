/*
 * Holds a spacer row that shows no data. bind only casts to SpacerModel, so any other item type
 * fails with ClassCastException.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;

import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.orders.order.view.model.SpacerModel;

public class SpacerViewHolder extends ItemViewHolder<Object> {

  public SpacerViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(Object data) {
    bindModel((SpacerModel) data);
  }

  public void bindModel(SpacerModel order) {
  }
}
