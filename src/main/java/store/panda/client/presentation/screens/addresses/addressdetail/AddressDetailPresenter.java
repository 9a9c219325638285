/*
 * Forwards screen events to the view and keeps no state: showAddress and onAddressChanged fill
 * rows, startEditing opens the editor, finishWithAddress picks the exit. Each method first calls
 * checkViewAttached.
 */
package store.panda.client.presentation.screens.addresses.addressdetail;

import store.panda.client.data.model.Address;
import store.panda.client.presentation.base.BasePresenter;

public class AddressDetailPresenter extends BasePresenter<AddressDetailView> {
    public void showAddress(Address address) {
        checkViewAttached();
        getView().setAddressToInterface(address);
    }

    public void startEditing() {
        checkViewAttached();
        getView().startEditAddressActivity();
    }

    public void onAddressChanged(Address address) {
        checkViewAttached();
        getView().setAddressToInterface(address);
        getView().setChangedAddress(address);
    }

    public void finishWithAddress(Address address) {
        checkViewAttached();

        // A null address means no edit arrived, so the screen closes without a result.
        if (address != null) {
            getView().setResultAndFinish(address);
        } else {
            getView().onBackClick();
        }
    }

    @Override
    protected void onViewDetached() {

    }

}
