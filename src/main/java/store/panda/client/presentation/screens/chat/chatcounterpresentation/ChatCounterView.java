/*
 * Marker type for views that can be attached to a ChatCounterPresenter.
 */
package store.panda.client.presentation.screens.chat.chatcounterpresentation;

import store.panda.client.presentation.base.BaseView;

public interface ChatCounterView extends BaseView {
}
