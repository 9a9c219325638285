/*
 * Callbacks the card-linking presenter uses to switch between loading, error and payment page, and
 * to close the screen.
 */
package store.panda.client.presentation.screens.creditcards;

import store.panda.client.presentation.base.MvpView;

public interface LinkCardView extends MvpView {

    void showLoadingView();

    void showErrorView();

    void showPaymentLink(String url);

    void finishScreen();
}
