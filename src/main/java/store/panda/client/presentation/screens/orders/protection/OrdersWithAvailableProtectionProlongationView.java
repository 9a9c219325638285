/*
 * Declares a view contract that adds nothing beyond the MvpView interface.
 */
package store.panda.client.presentation.screens.orders.protection;

import store.panda.client.presentation.base.MvpView;

public interface OrdersWithAvailableProtectionProlongationView extends MvpView {

}
