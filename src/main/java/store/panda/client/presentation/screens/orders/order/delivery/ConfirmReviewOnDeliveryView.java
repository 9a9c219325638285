/*
 * Actions the delivery review presenter asks of its sheet: closing, and showing a loading state.
 */
package store.panda.client.presentation.screens.orders.order.delivery;

import store.panda.client.presentation.base.MvpView;

public interface ConfirmReviewOnDeliveryView extends MvpView {

    void close();

    void showLoading();
}
