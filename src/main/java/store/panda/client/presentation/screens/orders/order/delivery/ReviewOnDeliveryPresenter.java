/*
 * Turns delivery sheet actions into messages on the shared MessageRelay and tells the view when to
 * close. A confirmation posts a link message and leaves the sheet open in a loading state. The
 * sheet then closes when a refresh event arrives through the subscription made in
 * onConfirmReviewClicked. A rating is posted after a short delay, and the presenter closes the
 * sheet itself.
 */
package store.panda.client.presentation.screens.orders.order.delivery;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.MessageRelay;

public class ReviewOnDeliveryPresenter extends BasePresenter<ConfirmReviewOnDeliveryView> {

    private final MessageRelay eventBus;

    public ReviewOnDeliveryPresenter(MessageRelay eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    protected void onViewDetached() {

    }

    public void onConfirmReviewClicked() {
        subscribe(eventBus.observeRefresh(), this::closeView);
    }

    /**
     * The event's Boolean value is ignored; any refresh event closes the view.
     */
    private void closeView(Boolean aBoolean) {
        getView().close();
    }

    public void onCloseClicked() {
        getView().close();
    }

    public void submitConfirmation(String linkOrder, String targetScreen) {
        getView().showLoading();

        // LinkMessage takes the target screen first and the order id second.
        eventBus.postLinkMessage(new MessageRelay.LinkMessage(targetScreen, linkOrder));
    }

    // Posts the rating after a 300 ms delay, then closes the view
    public void submitDeliveryRating(String id, int rating, String targetScreen, boolean isDelivery) {
        subscribe(Observable.just(true).delay(300, TimeUnit.MILLISECONDS), aBoolean ->
                sendRatingResult(targetScreen, id, rating, isDelivery, aBoolean));
    }

    private void sendRatingResult(String targetScreen, String id, int rating, boolean isDelivery,
                                  Boolean aBoolean) {
        // The delayed true value is unused. The message carries target screen, id, rating and
        // delivery flag in that order.
        eventBus.postItemMessage(new MessageRelay.ItemMessage(targetScreen, id, rating, isDelivery));
        getView().close();
    }
}
