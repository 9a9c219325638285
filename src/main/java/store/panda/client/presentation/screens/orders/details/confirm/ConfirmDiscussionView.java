/*
 * The actions the confirm presenter calls on its sheet: closing it and vibrating the device.
 */
package store.panda.client.presentation.screens.orders.details.confirm;

import store.panda.client.presentation.base.MvpView;

public interface ConfirmDiscussionView extends MvpView {

    void close();

    void vibrateDevice();

}
