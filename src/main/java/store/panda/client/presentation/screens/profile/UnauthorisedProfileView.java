/*
 * Calls the presenter makes on a guest's profile tab: screens for login, registration, bonus info,
 * help and chat, a promocode dialog, the counters, and a sign-in prompt that carries a bonus
 * amount.
 */
package store.panda.client.presentation.screens.profile;

import store.panda.client.data.model.Counters;
import store.panda.client.presentation.screens.chat.chatcounterpresentation.ChatCounterView;

/**
 * Screen contract for UnauthorisedProfilePresenter (the profile tab of a guest).
 */
public interface UnauthorisedProfileView extends ChatCounterView {

    void showLogin();

    void showBonusInfo();

    void showPromocodeDialog();

    void showHelp();

    void showProfile(Counters counters);

    void showChat();

    void showRegistration();

    void showAuthNeeded(String bonusAmount);
}
