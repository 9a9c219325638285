/*
 * View callbacks for setting the phone number and showing country-code selection.
 */
package store.panda.client.presentation.base;

public interface PhoneCheckView {
    void setPhone(String phone);

    void showCountryCodeSelectScreen();

    void showSelectedCountryCode(String code);
}
