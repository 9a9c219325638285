/*
 * Lists what the presenter may ask of the address list screen: switching panels, FAB and progress
 * dialog visibility, error text, list updates and opening other screens.
 */
package store.panda.client.presentation.screens.addresses.addresslist;

import java.util.List;

import store.panda.client.data.model.Address;
import store.panda.client.presentation.base.MvpView;

public interface AddressListView extends MvpView {

    void showProgressScreen();

    void showDataScreen();

    void showErrorScreen();

    void showFab();

    void hideFab();

    void showProgressDialog();

    void hideProgressDialog();

    void showTextError(String error);

    void setResultAndFinish();

    /**
     * Receives true only when no addresses exist yet, as decided in
     * AddressListPresenter.onAddAddressClick.
     */
    void startAddressCreateScreen(boolean fullForm);

    void startAddressDetailActivity(Address current);

    void finishSelectionMode();

    void addAddress(Address address);

    void changeAddress(int index, Address newValue);

    void setData(List<Address> addresses);

    void setDataNoNotify(List<Address> addresses);

    void onBackClick();
}
