/*
 * The screen contract that an onboarding presenter drives. It shows the pages, toggles the button
 * and the legal info, requests phone permission, passes paging progress on, and answers whether
 * the permission is granted.
 */
package store.panda.client.presentation.screens.loginandregistration.onboarding;

import java.util.List;

import store.panda.client.data.model.OnBoardingItem;
import store.panda.client.presentation.base.MvpView;

/**
 * Screen contract for OnBoardingPresenter.
 */
public interface OnBoardingView extends MvpView {

    void showOnBoarding(List<OnBoardingItem> items);

    void showButton(String title);

    void hideButton();

    void finishOnBoardingOnclick();

    void requestPhonePermissionsOnClick();

    void showSuccessGrantedMessage();

    void finishView();

    boolean isPermissionGranted();

    /**
     * Takes the same three values as changeProgress: the page the change started from, the current
     * page and the offset between them.
     */
    void changePage(int previousPosition, int position, float positionOffset);

    void updatePreviousPosition(int position);

    void changeProgress(int previousPosition, int position, float positionOffset);

    void showLegalInfo();

    void hideLegalInfo();

    void showLegalInfoScreen(String key, String title, String url);
}
