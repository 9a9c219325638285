package store.panda.client.presentation.screens.orders.details.confirm;

import store.panda.client.data.model.StatusBlock;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.orders.details.OrderDetailsEvents;
import store.panda.client.presentation.screens.orders.details.model.OrderEntity;

public class ConfirmDiscussionPresenter extends BasePresenter<ConfirmDiscussionView> {

    private final OrderDetailsEvents discussionRepository;

    public ConfirmDiscussionPresenter(OrderDetailsEvents discussionRepository) {
        this.discussionRepository = discussionRepository;
    }

    @Override
    protected void onViewDetached() {
    }

    /**
     * The order of steps matters. The chosen block is stored on the order and handed to
     * selectOrder before the view closes the sheet.
     */
    public void submitReason(OrderEntity order, StatusBlock statusBlock) {
        getView().vibrateDevice();
        order.setImage(statusBlock);
        discussionRepository.selectOrder(order);
        getView().close();
    }

    public void close() {
        getView().close();
    }

    public void contactSupport() {
        // Clears the selection on discussionRepository, then closes the sheet.
        discussionRepository.clearOrder();
        getView().close();
    }

}
