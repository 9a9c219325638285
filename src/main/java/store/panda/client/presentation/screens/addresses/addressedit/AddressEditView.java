/*
 * Declares the commands an address edit screen must accept, on top of the base and phone check
 * views. These cover progress and error toggles for country, region, city, street, index, names,
 * email and phone, plus suggestion lists and scrolling to a field. They also cover navigation to
 * login, ordering or back, and conflict dialogs and result delivery. Every method returns void, so
 * the screen reports nothing back through this contract and its caller only pushes state into it.
 */
package store.panda.client.presentation.screens.addresses.addressedit;

import java.util.List;

import store.panda.client.data.model.Address;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.base.PhoneCheckView;

public interface AddressEditView extends MvpView, PhoneCheckView {
    void showSelectedCountry(String country);

    void hideKeyboard();

    void showCountryProgress();

    void hideCounrtyProgress();

    void showRegionProgress();

    void hideRegionProgress();

    void showCityProgress();

    void hideCityProgress();

    void hideStreetProgress();

    void showIndexProgress();

    void hideIndexProgress();

    /**
     * Suggestions arrive as whole Address objects for every field, so one element type serves all
     * five lists.
     */
    void setCountrySuggestions(List<Address> countries);

    void setRegionSuggestions(List<Address> regions);

    void setCitySuggestions(List<Address> cities);

    void setAddressSuggestions(List<Address> addressSuggestions);

    void setIndexSuggestions(List<Address> indexSuggestions);

    void showCountryEmptyError();

    void showRegionEmptyError();

    void showCityEmptyError();

    void hideCountryError();

    void hideRegionError();

    void hideCityError();

    void hideStreetError();

    void hideIndexError();

    void showStreetEmptyError();

    void showIndexEmptyError();

    void showFirstNameEmptyError();

    void showLastNameEmptyError();

    void showPhoneNumberEmptyError();

    void hideFirstNameError();

    void hideLastNameError();

    void hidePhoneNumberError();

    void returnBack();

    void setResultAndFinish(Address address);

    void showProgressDialog();

    void hideProgressDialog();

    /**
     * Takes a single boolean and offers no getter, so a caller that turns this off must turn it
     * back on itself.
     */
    void setNeedHandleTextChanged(boolean need);

    void clearCountrySuggestions();

    void clearCodeDependsFields();

    void clearRegionSuggestions();

    void clearCitySuggestions();

    void clearStreetSuggestions();

    void clearIndexSuggestions();

    void showIndexSuggestions();

    void scrollToCountry();

    void scrollToRegion();

    void scrollToCity();

    void scrollToStreet();

    void scrollToFirstName();

    void scrollToSecondName();

    void scrollToEmail();

    void scrollToPhoneNumber();

    void hideEmailField();

    /**
     * Both login routes receive the pending Address so the entered address travels with the
     * navigation.
     */
    void startLoginScreen(Address request);

    void startLoginOnlyEmailScreen(Address request);

    void setArrowBackIcon();

    void setCloseIcon();

    void inflateUnauthorizedMenu();

    void onBackClick();

    /**
     * The numeric code and the country name are passed in one call, so both are updated together.
     */
    void setCodeAndCountry(int code, String country);

    /**
     * Like the login routes, both conflict dialogs receive the pending Address.
     */
    void showEmailAlreadyExistsDialog(Address request);

    void showPhoneAlreadyExistsDialog(Address request);

    void showEmailEmptyError();

    void showEmailInvalidError();

    void hideEmailError();

    void showAddressProgress();

    void setAddressToInterface(Address address);

    void showDataScreen();

    void showLoadingScreen();

    void startOrderingActivity();

    void showTextError(String message);
}
