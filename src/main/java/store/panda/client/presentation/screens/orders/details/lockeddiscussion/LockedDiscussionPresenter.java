/*
 * Closes the locked sheet through its view. contactSupport first calls clearOrder on the shared
 * OrderDetailsEvents. Both methods call getView directly, so they expect a view to be attached.
 */
package store.panda.client.presentation.screens.orders.details.lockeddiscussion;

import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.orders.details.OrderDetailsEvents;

public class LockedDiscussionPresenter extends BasePresenter<LockedDiscussionView> {

    private final OrderDetailsEvents discussionRepository;

    public LockedDiscussionPresenter(OrderDetailsEvents discussionRepository) {
        this.discussionRepository = discussionRepository;
    }

    @Override
    protected void onViewDetached() {
    }

    public void close() {
        getView().dismiss();
    }

    public void contactSupport() {
        discussionRepository.clearOrder();
        getView().dismiss();
    }

}
