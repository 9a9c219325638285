/*
 * Declares the single callback through which a presenter puts an item on an MvpView page.
 */
package store.panda.client.presentation.screens.loginandregistration.onboarding;

import store.panda.client.data.model.OnBoardingItem;
import store.panda.client.presentation.base.MvpView;

/**
 * One onboarding page, driven by OnBoardingItemPresenter.
 */
public interface OnBoardingItemView extends MvpView {

    void bindItem(OnBoardingItem item);
}
