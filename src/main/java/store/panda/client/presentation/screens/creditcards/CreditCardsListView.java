/*
 * Contract the credit card list screen offers its presenter: a progress dialog, switching between
 * progress, data and error screens, two ways to set the card list, error text, the floating
 * button, card creation and leaving selection mode.
 */
package store.panda.client.presentation.screens.creditcards;

import java.util.List;

import store.panda.client.data.model.CreditCard;
import store.panda.client.presentation.base.MvpView;

public interface CreditCardsListView extends MvpView {

    void showProgressDialog();

    void hideProgressDialog();

    void showProgressScreen();

    void showDataScreen();

    void setData(List<CreditCard> data);

    void setDataNoNotify(List<CreditCard> data);

    void showTextError(String message);

    void showErrorScreen();

    void hideFab();

    void showFab();

    void startCreditCardCreateScreen();

    void onBackClick();

    void finishSelectionMode();

}
