/*
 * The single action LockedDiscussionPresenter calls on its sheet: dismissing it.
 */
package store.panda.client.presentation.screens.orders.details.lockeddiscussion;

import store.panda.client.presentation.base.MvpView;

public interface LockedDiscussionView extends MvpView {

    void dismiss();

}
