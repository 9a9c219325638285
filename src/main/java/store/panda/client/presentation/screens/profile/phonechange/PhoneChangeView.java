/*
 * Contract between PhoneChangePresenter and its screen: the presenter calls these methods to
 * prefill the number, toggle the enter button, show progress and errors, and move on to
 * verification or back to the caller. PhoneChangeActivity implements it.
 */
package store.panda.client.presentation.screens.profile.phonechange;

import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.base.PhoneCheckView;

public interface PhoneChangeView extends MvpView, PhoneCheckView {

    void backToProfileEditSreeen();

    void setPhoneNumber(String initialPhone);

    void setCode(int code);

    void changeEnterButtonState(boolean active);

    void showProgressDialog();

    void hideProgressDialog();

    void showPhoneFormatError();

    /**
     * The verification result is expected back so that changePhone can run with the returned token
     * and session id.
     */
    void openPhoneVerifyScreen(String phone);

    void showchangePhoneErrorDialog();

    void showCheckError(String s);

    void showPhoneVerificationError(String s);

    void showPhoneOccupiedError();

    void hidePhoneOccupiedError();
}
