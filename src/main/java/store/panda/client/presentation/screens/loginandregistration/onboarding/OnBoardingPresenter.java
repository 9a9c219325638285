/*
 * Loads onboarding pages off the main thread and decides, for each selected page, what the
 * activity shows. The legal notice appears only on the first page. The action button either
 * requests the permission (type 1, while not granted) or finishes (type 2). Scroll progress and
 * page changes go back to the view for the animation. Legal notice taps are resolved to a title
 * and url through the interactor.
 */
package store.panda.client.presentation.screens.loginandregistration.onboarding;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import store.panda.client.data.model.OnBoardingItem;
import store.panda.client.domain.interactor.OnBoardingItemsInteractor;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.model.LegalInfoItem;
import store.panda.client.presentation.util.SubscriptionUtils;

public class OnBoardingPresenter extends BasePresenter<OnBoardingView> {

    private final OnBoardingItemsInteractor interactor;

    private Subscription subscription;

    public OnBoardingPresenter(OnBoardingItemsInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void onDestroy() {
        SubscriptionUtils.unsubscribe(subscription);
    }

    public void loadOnBoardingItems() {
        // Drops any earlier load so a repeat call cannot deliver the list twice. The list is
        // fetched on a new thread and delivered on the main thread.
        SubscriptionUtils.unsubscribe(subscription);
        subscription = interactor.getOnBoardingItems()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showOnBoarding);
    }

    public void updatePage(OnBoardingItem item, int position, int previousPosition, float currentProgress) {
        // Only the first page shows the legal notice.
        if (position == 0) {
            getView().showLegalInfo();
        } else {
            getView().hideLegalInfo();
        }

        int itemType = item.getType();
        switch (itemType) {
            case 1: {
                // A type 1 page shows its button only while the permission is missing; the click
                // action is set before the button appears.
                if (!getView().isPermissionGranted()) {
                    getView().requestPhonePermissionsOnClick();
                    getView().showButton(item.getActionTitle());
                } else {
                    getView().hideButton();
                }
                break;
            }
            case 2: {
                getView().finishOnBoardingOnclick();
                getView().showButton(item.getActionTitle());
                break;
            }
            // Every other type, including an unknown one, has no button.
            default: {
                getView().hideButton();
            }
        }
        // changePage must see the old previousPosition, so the update follows it.
        getView().changePage(previousPosition, position, currentProgress);
        getView().updatePreviousPosition(position);
    }

    public void handlePermissionResult(boolean isSuccess) {
        // A denial changes nothing and leaves the button in place for another attempt.
        if (isSuccess) {
            getView().showSuccessGrantedMessage();
            getView().hideButton();
        }
    }

    public void onFinishClicked() {
        getView().finishView();
    }

    private void showOnBoarding(List<OnBoardingItem> items) {
        getView().showOnBoarding(items);
    }

    public void onProgressChanged(int previousPosition, int curPosition, float currentProgress) {
        getView().changeProgress(previousPosition, curPosition, currentProgress);
    }

    public void onLegalInfoClicked(String key) {
        // Each legal item whose key equals the annotation value opens its screen; a key with no
        // match opens nothing.
        List<LegalInfoItem> items = interactor.getLegalInfoItems();
        for (LegalInfoItem item : items) {
            if (key.equals(item.getKey())) {
                getView().showLegalInfoScreen(key, item.getTitle(), item.getUrl());
            }
        }
    }

}
