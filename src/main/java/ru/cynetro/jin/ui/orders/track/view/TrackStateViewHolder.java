/*
 * Shows the current delivery state row: a colored dot, a state title and, only when the item
 * carries an order state, an OrderStateView set to that state.
 */
package ru.cynetro.jin.ui.orders.track.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.orders.track.view.items.StateItem;
import ru.cynetro.jin.ui.views.CircleView;
import ru.cynetro.jin.ui.views.order.OrderStateView;

import store.panda.client.R;

public class TrackStateViewHolder extends BaseViewHolder {

    @BindView(R.id.circleViewDotState)
    CircleView circleViewDotState;

    @BindView(R.id.textViewCurrentState)
    TextView textViewCurrentState;

    @BindView(R.id.orderStateViewTracking)
    OrderStateView orderStateViewTracking;

    @Override
    public void bind(final Object item) {
        bindState((StateItem) item);
    }

    public TrackStateViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindState(final StateItem item) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // item's color must be in a form such as #RRGGBB.
        circleViewDotState.setColor(Color.parseColor(item.getColor()));
        textViewCurrentState.setText(item.getStateTitle());
        // Visibility is set in both branches, so a rebind with no order state hides a view that an
        // earlier item made visible.
        if (item.getOrderState() != null) {
            orderStateViewTracking.setVisibility(View.VISIBLE);
            orderStateViewTracking.setState(item.getOrderState());
        } else {
            orderStateViewTracking.setVisibility(View.GONE);
        }
    }

}
