/*
 * Calls PaymentPresenter makes to drive the payment screen; PaymentActivity implements them.
 */
package store.panda.client.presentation.screens.cartandordering.payment;

import store.panda.client.presentation.base.MvpView;

public interface PaymentView extends MvpView {
    void loadUrl(String paymentUrl);

    void showSuccessView();

    void showClearCartProgressView();

    void showErrorPaymentDialog();

    void hideWebView();

    void setPaymentFinishedState();
}
