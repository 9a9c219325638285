/*
 * Drives the address edit screen. It loads the user's profile together with the country that
 * matches its phone, and it fetches address suggestions for the country, region, city, street and
 * index fields. It also validates the form and saves it either as the profile address or as a
 * delivery profile. Each request runs on the io scheduler and reports back on the Android main
 * thread through getView(), so result handlers call checkViewAttached first. Three subscriptions,
 * for profile, search and save, are each replaced by the next request of the same kind and are all
 * cancelled in onViewDetached. Whether the session reports a complete profile decides the menu,
 * whether email is required and which save errors open dialogs.
 */
package store.panda.client.presentation.screens.addresses.addressedit;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.model.Address;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.model.Country;
import store.panda.client.data.model.UserProfile;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.domain.usecase.DeliveryRepository;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.presentation.base.BasePhoneCheckPresenter;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.PhoneUtils;
import store.panda.client.presentation.util.UiUtils;

import static store.panda.client.presentation.util.SubscriptionUtils.unsubscribeSafely;

public class AddressEditPresenter extends BasePhoneCheckPresenter<AddressEditView> {

    private final ProfileRepository profileInteractor;
    private final CountryUseCase countryInteractor;
    private final AccountService userSession;
    private final DeliveryRepository addressInteractor;

    /**
     * Pending profile-and-country load; it is cancelled and replaced on each loadProfile call that
     * gets past the age check.
     */
    private Subscription profileSubscription;
    /**
     * Pending save request; a new save cancels the previous one before it starts.
     */
    private Subscription addressSubscription;
    /**
     * Only one suggestion search is alive at a time, because every new search and every reset
     * cancels this one first.
     */
    private Subscription searchSubscription;

    public AddressEditPresenter(PhoneVerificationListener phoneVerificationListener,
                                ProfileRepository profileInteractor, CountryUseCase countryInteractor,
                                AccountService userSession,
                                DeliveryRepository addressInteractor) {
        super(phoneVerificationListener);
        this.profileInteractor = profileInteractor;
        this.countryInteractor = countryInteractor;
        this.userSession = userSession;
        this.addressInteractor = addressInteractor;
    }

    /**
     * Cancels all pending work, so no callback reaches getView() after the view has been detached.
     */
    @Override
    protected void onViewDetached() {
        unsubscribeSafely(searchSubscription);
        unsubscribeSafely(addressSubscription);
        unsubscribeSafely(profileSubscription);
    }

    /**
     * A null address leaves the form as it is.
     */
    public void setAddress(Address address) {
        checkViewAttached();
        if (address != null) getView().setAddressToInterface(address);
    }

    /**
     * With an incomplete profile the screen gets the unauthorized menu and a close icon. With a
     * complete profile the email field is hidden, which matches validateForm no longer requiring
     * email in that case.
     */
    public void setupMenu() {
        if (!userSession.isProfileComplete()) {
            getView().inflateUnauthorizedMenu();
            getView().setCloseIcon();
        } else {
            getView().hideEmailField();
            getView().setArrowBackIcon();
        }
    }

    public void loadProfile(boolean needUpdate, int userAge) {
        checkViewAttached();
        // Only a userAge of 0 loads anything; any other value returns before the loading screen is
        // shown.
        if (userAge != 0) return;
        getView().showLoadingScreen();
        unsubscribeSafely(profileSubscription);
        // zip waits for both the user fetch and the country list and then emits one pair. If
        // either of them fails, onError runs instead and no pair is built.
        profileSubscription = Observable.zip(
                profileInteractor.fetchUser(),
                countryInteractor.loadCountries(),
                AddressEditPresenter.this::combineProfileAndCountry)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<UserProfile, Country>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the form is shown again, so the loading screen does not stay;
                        // the code and phone fields are left unfilled.
                        Timber.e(e);
                        getView().showDataScreen();
                    }

                    @Override
                    public void onNext(Pair<UserProfile, Country> profileCountryPair) {
                        onProfileLoaded(profileCountryPair);
                    }

                    public void onProfileLoaded(Pair<UserProfile, Country> profileCountryPair) {
                        checkViewAttached();
                        getView().showDataScreen();
                        final UserProfile profile = profileCountryPair.first;
                        final Country country = profileCountryPair.second;
                        // The country matched to the profile phone fills both the calling code and
                        // the country name. An empty phone leaves the phone field untouched.
                        getView().setCodeAndCountry(country.getCallingCode(), country.getTitle());
                        if (!TextUtils.isEmpty(profile.getPhone())) {
                            getView().setPhone(profile.getPhone());
                        }
                    }
                });
    }

    /**
     * Runs inside zip on the io scheduler. It picks the country from the loaded list that
     * countryInteractor.findCountry matches to the profile's phone.
     */
    private Pair<UserProfile, Country> combineProfileAndCountry(final UserProfile profile, final List<Country> countries) {
        return new Pair<>(profile, countryInteractor.findCountry(profile.getPhone(), countries));
    }

    /**
     * Clears the fields that depend on the calling code before storing the new code through
     * setCountryCode. The country name is shown only while no phone has been entered. phone must
     * be non-null, since isEmpty is called on it.
     */
    public void onCountryCodeSelected(String countryCode, String phone, String countryName) {
        getView().clearCodeDependsFields();
        setCountryCode(countryCode);
        if (phone.isEmpty()) {
            getView().showSelectedCountry(countryName);
        }
    }

    /**
     * Starts one suggestion search for the field named by searchType. The search text is built
     * from the current field values, not from query. query only gates the search, and in the index
     * case it decides whether the list opens by itself.
     */
    public void loadSuggestions(Context context, String query, final String searchType, String country, String city, String region, String street, String building, String block, String apartments, String index) {
        checkViewAttached();
        // Progress bars are hidden, all lists cleared and the old search cancelled before the
        // length check, so even a query that is too short wipes stale suggestions.
        hideSuggestionProgress();
        clearSuggestions();
        unsubscribeSafely(searchSubscription);

        // Except for index, a query shorter than 3 characters starts no search: "Mo" returns here,
        // while "Mos" goes on.
        if (!searchType.equals("index") && query.length() < 3) return;

        final String curQuery;

        // Each level joins the fields above it. For example, a city search with country "Russia",
        // an empty region and city "Mosc" searches "Russia, Mosc". An unknown searchType leaves
        // curQuery null.
        switch (searchType) {
            case "country":
                curQuery = joinAddressParts(country);
                break;
            case "region":
                curQuery = joinAddressParts(country, region);
                break;
            case "city":
                curQuery = joinAddressParts(country, region, city);
                // City and street show their progress bar at once. The other types show theirs
                // only when the timer fires.
                getView().showCityProgress();
                break;
            case "street":
                curQuery = AddressEditPresenter.this.joinAddressParts(country, region, city, street);
                getView().showAddressProgress();
                break;
            case "index":
                // For an index lookup, the whole address including building, block and apartments
                // is formatted into one string. The ids, names, contact fields and floor are
                // passed as null.
                curQuery = UiUtils.formatAddress(context, new Address(null, null, null, null, null, null, country, region, city, street, index, building, block, apartments, null));
                break;
            default:
                curQuery = null;
        }

        // A 5 ms timer comes before the request, so cancelling searchSubscription within that time
        // stops the search before any progress is shown or any request is made. The tick shows
        // progress on the main thread, the search then runs on io, and results come back on the
        // main thread.
        searchSubscription = Observable.timer(5, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> showSuggestionProgress(searchType, l))
                .observeOn(Schedulers.io())
                .flatMap(aLong -> {
                    return getSuggestions(curQuery, searchType, aLong);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Address>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed search only logs and hides progress; the lists stay as they
                        // were cleared at the start.
                        Timber.e(e);
                        checkViewAttached();
                        hideSuggestionProgress();
                    }

                    @Override
                    public void onNext(List<Address> suggestions) {
                        onSuggestionsLoaded(suggestions);
                    }

                    public void onSuggestionsLoaded(List<Address> suggestions) {
                        checkViewAttached();
                        hideSuggestionProgress();
                        // Results go to the list of the searchType captured when this search
                        // started.
                        switch (searchType) {
                            case "country":
                                getView().setCountrySuggestions(suggestions);
                                break;
                            case "region":
                                getView().setRegionSuggestions(suggestions);
                                break;
                            case "city":
                                getView().setCitySuggestions(suggestions);
                                break;
                            case "street":
                                getView().setAddressSuggestions(suggestions);
                                break;
                            case "index":
                                // Removes suggestions without an index from the emitted list in
                                // place. i is decremented after each removal so the element that
                                // shifts into slot i is still checked. For example, indexes "1",
                                // "", "2" leave "1" and "2".
                                List<Address> addresses = suggestions;
                                for (int i = 0; i < addresses.size(); i++) {
                                    if (TextUtils.isEmpty(addresses.get(i).getIndex())) {
                                        addresses.remove(i);
                                        i--;
                                    }
                                }
                                getView().setIndexSuggestions(addresses);
                                // When the query is empty the index list is opened directly, with
                                // the view's text-change handling turned off around
                                // showIndexSuggestions and turned back on afterwards.
                                if (TextUtils.isEmpty(query)) {
                                    getView().setNeedHandleTextChanged(false);
                                    getView().showIndexSuggestions();
                                    getView().setNeedHandleTextChanged(true);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Shows the progress bar of the given field; an unknown type shows none.
     */
    private void showSuggestionProgress(String searchType, Long aLong) {
        switch (searchType) {
            case "country":
                getView().showCountryProgress();
                break;
            case "region":
                getView().showRegionProgress();
                break;
            case "city":
                getView().showCityProgress();
                break;
            case "street":
                getView().showAddressProgress();
                break;
            case "index":
                getView().showIndexProgress();
                break;
        }
    }

    /**
     * Sends the built query and the field type to addressInteractor.searchAddresses. The
     * subscriber in loadSuggestions treats each item as List<Address>.
     */
    private Observable getSuggestions(String query, String searchType, Long aLong) {
        return addressInteractor.searchAddresses(query, searchType);
    }

    /**
     * Hides all five progress bars, whichever search was running.
     */
    private void hideSuggestionProgress() {
        checkViewAttached();
        getView().hideCounrtyProgress();
        getView().hideRegionProgress();
        getView().hideCityProgress();
        getView().hideStreetProgress();
        getView().hideIndexProgress();
    }

    private void clearSuggestions() {
        checkViewAttached();
        getView().clearCountrySuggestions();
        getView().clearRegionSuggestions();
        getView().clearCitySuggestions();
        getView().clearStreetSuggestions();
        getView().clearIndexSuggestions();
    }

    /**
     * Joins the non-empty parts with ", ", skipping null and empty ones without adding stray
     * separators. ("Russia", "", "Moscow") gives "Russia, Moscow", and all-empty parts give "".
     */
    private String joinAddressParts(String... parts) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (result.length() != 0) {
                result.append(", ");
            }
            result.append(part);
        }

        return result.toString();
    }

    /**
     * Cancels any running search and clears all five lists. The switch then clears the named list
     * again and hides only that field's progress bar.
     */
    public void resetSuggestions(String searchType) {
        checkViewAttached();
        unsubscribeSafely(searchSubscription);
        clearSuggestions();
        switch (searchType) {
            case "country":
                getView().clearCountrySuggestions();
                getView().hideCounrtyProgress();
                break;
            case "region":
                getView().clearRegionSuggestions();
                getView().hideRegionProgress();
                break;
            case "city":
                getView().clearCitySuggestions();
                getView().hideCityProgress();
                break;
            case "street":
                getView().clearStreetSuggestions();
                getView().hideStreetProgress();
                break;
            case "index":
                getView().clearIndexSuggestions();
                getView().hideIndexProgress();
                break;
        }
    }

    // Validation functions
    public void validateFirstName(String firstName, boolean hasFocus) {
        checkViewAttached();
        checkFirstName(firstName, hasFocus);
    }

    public void validateLastName(String lastName, boolean hasFocus) {
        checkViewAttached();
        checkLastName(lastName, hasFocus);
    }

    /**
     * The email is lowercased with the default locale before it is checked.
     */
    public void validateEmail(String email, boolean hasFocuw) {
        checkViewAttached();
        email = email.toLowerCase(Locale.getDefault());
        checkEmail(email, hasFocuw);
    }

    /**
     * Sends a focus change on an address field to that field's check; an unknown field name does
     * nothing.
     */
    public void validateAddressField(String value, String field, boolean hasFocus) {
        switch (field) {
            case "country":
                checkCountry(value, hasFocus);
                break;
            case "region":
                checkRegion(value, hasFocus);
                break;
            case "city":
                checkCity(value, hasFocus);
                break;
            case "street":
                checkStreet(value, hasFocus);
                break;
            case "index":
                checkIndex(value, hasFocus);
                break;
        }
    }

    /**
     * The phone number is lowercased and then checked; country is handed on to checkPhoneNumber.
     */
    public void validatePhoneNumber(String phoneNumber, String country, boolean hasFocus) {
        checkViewAttached();
        phoneNumber = phoneNumber.toLowerCase(Locale.getDefault());
        checkPhoneNumber(phoneNumber, country, hasFocus);
    }

    // Save address methods
    public void saveAddress(String firstName, String lastName, String fathersName, String email,
                            String country, String region, String city, String street,
                            String building, String block, String apartments, String floor,
                            String index, String phoneNumber, String code,
                            boolean needResult) {
        // Every field is validated first. On any failure the method returns after validateForm has
        // shown the errors and scrolled, and no request is sent.
        checkViewAttached();
        getView().hideKeyboard();
        if (!validateForm(firstName, lastName, email, country, region, city, street, index, phoneNumber))
            return;

        // The phone is normalized by PhoneUtils before it goes into the request.
        final String normalizedPhone = PhoneUtils.normalizePhone(phoneNumber);
        unsubscribeSafely(addressSubscription);
        getView().showProgressDialog();
        // A null or empty code saves through updateProfile; any other code saves through
        // updateDeliveryProfile.
        if (TextUtils.isEmpty(code)) {
            final Address request =
                    new Address(code, firstName, lastName, fathersName, email,
                            normalizedPhone, country, region, city, street, index,
                            building, block, apartments, floor);
            addressSubscription = addressInteractor.updateProfile(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Address>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            checkViewAttached();
                            getView().hideProgressDialog();
                            ApiResponse apiResponse = ErrorParser.parseError(e);
                            // While the profile is incomplete, server code 101 opens the
                            // phone-exists dialog and 100 opens the email-exists dialog, both
                            // carrying the request. Every other error shows the parsed error text.
                            if (apiResponse.getCode() == 101 && !userSession.isProfileComplete()) {
                                getView().showPhoneAlreadyExistsDialog(request);
                            } else if (apiResponse.getCode() == 100 && !userSession.isProfileComplete()) {
                                getView().showEmailAlreadyExistsDialog(request);
                            } else {
                                getView().showTextError(apiResponse.getError());
                            }
                        }

                        @Override
                        public void onNext(Address address) {
                            onSaveAddressSuccess(address);
                        }

                        public void onSaveAddressSuccess(Address address) {
                            checkViewAttached();
                            getView().hideProgressDialog();
                            // needResult true returns the saved address to the caller; false opens
                            // the ordering screen instead.
                            if (needResult) {
                                getView().setResultAndFinish(address);
                            } else {
                                getView().startOrderingActivity();
                            }
                        }
                    });

        } else {
            final Address request =
                    new Address(code, firstName, lastName, fathersName, email, normalizedPhone,
                            country, region, city, street,
                            index, building, block,
                            apartments, floor);
            // Delivery profile saves always return the address to the caller and show any failure
            // as text, without the conflict dialogs.
            addressSubscription = addressInteractor.updateDeliveryProfile(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Address>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            checkViewAttached();
                            getView().hideProgressDialog();
                            ApiResponse apiResponse = ErrorParser.parseError(e);
                            getView().showTextError(apiResponse.getError());
                        }

                        @Override
                        public void onNext(Address address) {
                            onSaveAddressSuccess(address);
                        }

                        public void onSaveAddressSuccess(Address address) {
                            checkViewAttached();
                            getView().hideProgressDialog();
                            getView().setResultAndFinish(address);
                        }
                    });
        }
    }

    public void requestLogin() {
        checkViewAttached();
        // Opens login with no pending address.
        getView().startLoginScreen(null);
    }

    public void handleBackClick() {
        checkViewAttached();
        getView().onBackClick();
    }

    public void goBack() {
        checkViewAttached();
        getView().returnBack();
    }

    public void startLogin(Address request) {
        checkViewAttached();
        // Opens login carrying the request, so the login screen receives the address being saved.
        getView().startLoginScreen(request);
    }

    public void startLoginOnlyEmail(Address request) {
        checkViewAttached();
        getView().startLoginOnlyEmailScreen(request);
    }

    /**
     * While a field has focus its error is hidden and it counts as valid. Errors therefore appear
     * only when focus leaves the field, or on save, where hasFocus is false.
     */
    private boolean checkFirstName(String firstName, boolean hasFocus) {
        if (hasFocus) {
            getView().hideFirstNameError();
            return true;
        }
        if (TextUtils.isEmpty(firstName)) {
            getView().showFirstNameEmptyError();
            return false;
        }

        getView().hideFirstNameError();
        return true;
    }

    private boolean checkLastName(String lastName, boolean hasFocus) {
        if (hasFocus) {
            getView().hideLastNameError();
            return true;
        }
        if (TextUtils.isEmpty(lastName)) {
            getView().showLastNameEmptyError();
            return false;
        }

        getView().hideLastNameError();
        return true;
    }

    /**
     * Email fails first on being empty and then on PhoneUtils.isEmailValid, and each failure shows
     * its own message.
     */
    private boolean checkEmail(String email, boolean hasFocus) {
        if (hasFocus) {
            getView().hideEmailError();
            return true;
        }

        if (TextUtils.isEmpty(email)) {
            getView().showEmailEmptyError();
            return false;
        }
        if (!PhoneUtils.isEmailValid(email)) {
            getView().showEmailInvalidError();
            return false;
        }

        getView().hideEmailError();
        return true;
    }

    private boolean checkCountry(String country, boolean hasFocus) {
        if (hasFocus) {
            getView().hideCountryError();
            return true;
        }
        if (TextUtils.isEmpty(country)) {
            getView().showCountryEmptyError();
            return false;
        }

        getView().hideCountryError();
        return true;
    }

    private boolean checkRegion(String region, boolean hasFocus) {
        if (hasFocus) {
            getView().hideRegionError();
            return true;
        }
        if (TextUtils.isEmpty(region)) {
            getView().showRegionEmptyError();
            return false;
        }

        getView().hideRegionError();
        return true;
    }

    private boolean checkCity(String city, boolean hasFocus) {
        if (hasFocus) {
            getView().hideCityError();
            return true;
        }
        if (TextUtils.isEmpty(city)) {
            getView().showCityEmptyError();
            return false;
        }

        getView().hideCityError();
        return true;
    }

    private boolean checkStreet(String street, boolean hasFocus) {
        if (hasFocus) {
            getView().hideStreetError();
            return true;
        }
        if (TextUtils.isEmpty(street)) {
            getView().showStreetEmptyError();
            return false;
        }

        getView().hideStreetError();
        return true;
    }

    private boolean checkIndex(String index, boolean hasFocus) {
        if (hasFocus) {
            getView().hideIndexError();
            return true;
        }
        if (TextUtils.isEmpty(index)) {
            getView().showIndexEmptyError();
            return false;
        }

        getView().hideIndexError();
        return true;
    }

    /**
     * Only an empty phone number fails here.
     */
    private boolean checkPhoneNumber(String phoneNumber, String countryCode, boolean hasFocus) {
        if (hasFocus) {
            getView().hidePhoneNumberError();
            return true;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            getView().showPhoneNumberEmptyError();
            return false;
        }

        getView().hidePhoneNumberError();
        return true;
    }

    /**
     * Runs every check so that each invalid field shows its error, but hasErrors makes only the
     * first failure in form order scroll. For example, an empty last name and an empty city both
     * show errors, but the view scrolls to the last name.
     */
    private boolean validateForm(String firstName, String lastName, String email,
                                 String country, String region, String city, String street, String index,
                                 String phoneNumber) {
        boolean hasErrors = false;
        final boolean isFirstNameValid = checkFirstName(firstName, false);
        if (!isFirstNameValid) {
            hasErrors = true;
            getView().scrollToFirstName();
        }
        final boolean isLastNameValid = checkLastName(lastName, false);
        if (!isLastNameValid && !hasErrors) {
            hasErrors = true;
            getView().scrollToSecondName();
        }
        final boolean isEmailValid = checkEmail(email, false);
        // A bad email blocks the scroll and the save only while the profile is incomplete.
        // checkEmail has already updated the email error either way.
        if (!isEmailValid && !hasErrors && !userSession.isProfileComplete()) {
            hasErrors = true;
            getView().scrollToEmail();
        }
        boolean isCountryValid = checkCountry(country, false);
        if (!isCountryValid && !hasErrors) {
            hasErrors = true;
            getView().scrollToCountry();
        }
        boolean isRegionValid = checkRegion(region, false);
        if (!isRegionValid && !hasErrors) {
            hasErrors = true;
            getView().scrollToRegion();
        }
        boolean isCityValid = checkCity(city, false);
        if (!isCityValid && !hasErrors) {
            hasErrors = true;
            getView().scrollToCity();
        }
        boolean isStreetValid = checkStreet(street, false);
        if (!isStreetValid && !hasErrors) {
            hasErrors = true;
            getView().scrollToStreet();
        }
        boolean isIndexValid = checkIndex(index, false);
        boolean isPhoneNumberValid = checkPhoneNumber(phoneNumber, country, false);
        if (!isPhoneNumberValid && !hasErrors) {
            hasErrors = true;
            getView().scrollToPhoneNumber();
        }

        // Email counts as valid whenever the profile is complete, matching the hidden email field.
        return isFirstNameValid && isLastNameValid &&
                (isEmailValid || userSession.isProfileComplete()) &&
                isCountryValid && isRegionValid && isCityValid && isStreetValid && isIndexValid &&
                isPhoneNumberValid;
    }

    /**
     * Shows the chosen country name and clears the code-dependent fields; unlike
     * onCountryCodeSelected it leaves the stored code unchanged.
     */
    public void onCountryChanged(String country) {
        getView().showSelectedCountry(country);
        getView().clearCodeDependsFields();
    }
}
