package store.panda.client.presentation.screens.bonuses.bonusesinfo.screen;

import java.util.List;

import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusInfoItem;

/**
 * The bonuses info screen as BonusesInfoPresenter drives it: the list of ways to earn, the
 * promo-code share, bonus-action results and the social post and group-join flows.
 */
public interface BonusesInfoView extends MvpView {

    void showData(List<BonusInfoItem> items);

    void sentPersonalPromoCode(String code, String promoCode);

    void showPersonalPromoCodeError(String error);

    void openPlayMarket();

    void showBonusForActionError(String error);

    void showBonusForActionMessage(String message);

    void showAuthNeededDialog();

    void showProgressDialog();

    void hideProgressDialog();

    void postOnVK();

    void postOnFB();

    void postOnOK();

    void postOnIN();

    void joinGroupInVK();

    void joinGroupInFB();

    void joinGroupInOK();

    void joinGroupInIN();
}
