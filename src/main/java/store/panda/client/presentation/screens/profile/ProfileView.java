/*
 * Calls from the presenter to the signed-in profile tab: the loading, content and error states, a
 * progress dialog, the profile with its cart summary, achievements and counters, and the screens
 * reached from it. The chat counter calls come from the inherited ChatCounterView.
 */
package store.panda.client.presentation.screens.profile;

import java.util.List;

import store.panda.client.data.model.Achievement;
import store.panda.client.data.model.Counters;
import store.panda.client.data.model.UserProfile;
import store.panda.client.presentation.contract.KeyValue;
import store.panda.client.presentation.screens.chat.chatcounterpresentation.ChatCounterView;

/**
 * Screen contract for ProfilePresenter (the signed-in profile tab).
 */
public interface ProfileView extends ChatCounterView {

    void showLoading();

    void showContent();

    void showError();

    void showProgressDialog();

    void hideProgressDialog();

    void showErrorMessage(String error);

    /**
     * cartInfo arrives as a KeyValue pair, and animate says whether the view should animate this
     * update.
     */
    void showProfile(UserProfile profile, KeyValue cartInfo, boolean animate);

    void openProfileEdit();

    void openAddresses();

    void openCreditCards();

    void openMyReviews();

    void openHelp();

    void onLoggedOut();

    void openBonusInfo();

    void openPromo();

    void showSharePromocode(UserProfile profile);

    void openDiscussions();

    void openSupportChat();

    void showPromotedAchievements(List<Achievement> promotedAchievements, List<Achievement> achievements);

    void openAchievements(List<Achievement> achievements);

    void showSyncError();

    void showCounters(Counters counters);
}
