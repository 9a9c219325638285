/*
 * Shows the confirm button of an order list row from an OrderConfirmModel. bind casts its data to
 * that model, so the adapter must pass only that type. A disabled model puts the button into its
 * loading state. An enabled model restores the button and sends clicks, with the model, to the
 * OrderItemCallbacks delegate.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.delegates.binder.OrderItemCallbacks;
import store.panda.client.presentation.screens.orders.order.view.model.OrderConfirmModel;
import store.panda.client.presentation.views.PandaoSubmitButton;

public class ConfirmViewHolder extends ItemViewHolder<Object> {

    private final OrderItemCallbacks delegate;

    @BindView(R.id.buttonConfirm)
    PandaoSubmitButton buttonConfirm;

    public ConfirmViewHolder(View itemView, OrderItemCallbacks delegate) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.delegate = delegate;
    }

    @Override
    public void bind(Object data) {
        bindModel((OrderConfirmModel) data);
    }

    public void bindModel(OrderConfirmModel order) {
        boolean disabled = order.isDisabled();
        buttonConfirm.setEnabled(!disabled);
        if (disabled) {
            buttonConfirm.enterLoadingState();
        } else {
            buttonConfirm.restoreState();
            // The listener is set only in the enabled branch. A recycled holder bound to a
            // disabled model keeps its earlier listener, but setEnabled(false) blocks clicks.
            buttonConfirm.setOnClickListener(v -> onConfirmClicked(order, v));
        }
    }

    private void onConfirmClicked(OrderConfirmModel order, View v) {
        delegate.onOrderActionRequested(order);
    }
}
