/*
 * Shows a protection offer row from a ProtectionProlongationModel. When a Protection is present,
 * the ProtectionView is made visible, gets the OrderItemCallbacks delegate as its selection
 * listener, and renders the protection together with the title. Without a Protection, the view is
 * collapsed.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.delegates.binder.OrderItemCallbacks;
import store.panda.client.presentation.screens.orders.order.view.model.ProtectionProlongationModel;
import store.panda.client.presentation.views.ProtectionData;
import store.panda.client.presentation.views.ProtectionView;

public class ProtectionProlongationViewHolder extends ItemViewHolder<Object> {

    private final OrderItemCallbacks delegate;

    @BindView(R.id.protectionView)
    ProtectionView protectionView;

    public ProtectionProlongationViewHolder(View itemView, OrderItemCallbacks delegate) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.delegate = delegate;
    }

    @Override
    public void bind(Object data) {
        bindModel((ProtectionProlongationModel) data);
    }

    public void bindModel(ProtectionProlongationModel order) {
        boolean hasProtection = order.getProtection() != null;
        // GONE takes the view out of the layout, so a row without protection takes no space.
        protectionView.setVisibility(hasProtection ? View.VISIBLE : View.GONE);

        if (hasProtection) {
            // Only this branch sets the listener and the content, so a hidden view keeps whatever
            // it was last given.
            protectionView.setUserSelectionListener(delegate);
            protectionView.render(new ProtectionData(order.getProtection(), order.getTitle()));
        }

    }
}
