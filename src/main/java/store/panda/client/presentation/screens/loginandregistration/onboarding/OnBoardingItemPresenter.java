/*
 * Presenter for one onboarding page: bindItem hands the item straight to the attached view, and
 * nothing needs releasing on destroy.
 */
package store.panda.client.presentation.screens.loginandregistration.onboarding;

import store.panda.client.data.model.OnBoardingItem;
import store.panda.client.presentation.base.BasePresenter;

public class OnBoardingItemPresenter extends BasePresenter<OnBoardingItemView> {

    public void bindItem(OnBoardingItem onBoardingItem) {
        getView().bindItem(onBoardingItem);
    }

    @Override
    protected void onDestroy() {
    }

}
