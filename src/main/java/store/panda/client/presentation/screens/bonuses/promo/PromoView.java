/*
 * Callbacks that PromoPresenter uses to drive the promo screen: turning progress on and off,
 * showing the success, error and empty-code dialogs, closing with success, and hiding the
 * keyboard.
 */
package store.panda.client.presentation.screens.bonuses.promo;

import store.panda.client.presentation.base.MvpView;

public interface PromoView extends MvpView {
    void applyProgressState();

    void disableProgressState();

    void showPromoInfo(String message);

    void showError(String message);

    void showEmptyPromoCodeMessage();

    void closeScreenWithSuccess();

    void hideKeyboard();
}
