/*
 * Callbacks AddressDetailPresenter uses to drive the detail screen: fill rows, record an edit,
 * open the editor, leave.
 */
package store.panda.client.presentation.screens.addresses.addressdetail;

import store.panda.client.data.model.Address;
import store.panda.client.presentation.base.MvpView;

public interface AddressDetailView extends MvpView {
    void setAddressToInterface(Address address);
    void setChangedAddress(Address address);
    void startEditAddressActivity();
    void onBackClick();
    void setResultAndFinish(Address address);
}
