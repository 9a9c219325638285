/*
 * Shows the current tracking state: a coloured dot and a title, plus an OrderStateView with the
 * item's order state when it has one.
 */
package store.panda.client.presentation.screens.orders.track.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.orders.track.view.items.TrackStateItem;
import store.panda.client.presentation.views.CircleView;
import store.panda.client.presentation.views.order.OrderStateView;

public class TrackStateViewHolder extends BaseViewHolder {

    @BindView(R.id.circleViewDotState)
    CircleView circleViewDotState;

    @BindView(R.id.textViewCurrentState)
    TextView textViewCurrentState;

    @BindView(R.id.orderStateViewTracking)
    OrderStateView orderStateViewTracking;

    public TrackStateViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        bindState((TrackStateItem) item);
    }

    public void bindState(TrackStateItem stateItem) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // getColor must return a valid colour such as "#RRGGBB".
        circleViewDotState.setColor(Color.parseColor(stateItem.getColor()));
        textViewCurrentState.setText(stateItem.getTitle());
        // Both branches set visibility, so a recycled holder never keeps the state view from an
        // earlier item; GONE also frees its space in the layout.
        if (stateItem.getOrderState() != null) {
            orderStateViewTracking.setVisibility(View.VISIBLE);
            orderStateViewTracking.setState(stateItem.getOrderState());
        } else {
            orderStateViewTracking.setVisibility(View.GONE);
        }
    }

}
