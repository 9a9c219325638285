/*
 * Drives the profile edit screen: it loads the cached user into the view, validates the name and
 * email fields as they change, and saves the profile. Work runs on the io scheduler and results
 * arrive on the Android main thread, because every callback touches the view. The two subscription
 * fields hold the running load and save so that onViewDetached can cancel them; otherwise
 * callbacks would reach getView() after the view is gone. Validation results are pushed to the
 * view as show/hide error calls and a save button state, and are not stored here.
 */
package store.panda.client.presentation.screens.profile.profileedit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;

import store.panda.client.data.model.UserProfile;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.presentation.base.BasePhoneCheckPresenter;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.PhoneUtils;
import store.panda.client.presentation.util.SubscriptionUtils;
import store.panda.client.presentation.util.TempFileUtils;

public class ProfileEditPresenter extends BasePhoneCheckPresenter<ProfileEditView> {

    private final ProfileRepository profileUseCase;
    private final CountryUseCase countryUseCase;

    private Subscription loadSubscription;
    /**
     * Holds the current save; saveProfile cancels it before starting another, so only the latest
     * save delivers callbacks.
     */
    private Subscription saveSubscription;

    public ProfileEditPresenter(PhoneVerificationListener view, ProfileRepository profileUseCase, CountryUseCase countryUseCase) {
        super(view);
        this.profileUseCase = profileUseCase;
        this.countryUseCase = countryUseCase;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(saveSubscription);
        SubscriptionUtils.unsubscribeSafely(loadSubscription);
    }

    public void loadProfile() {
        loadSubscription = profileUseCase.observeCachedUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfile>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorParser.parseError(e);
                    }

                    @Override
                    public void onNext(UserProfile userProfile) {
                        onProfileLoaded(userProfile);
                    }

                    // Only when the profile's phone is null or empty does the view get a default
                    // calling code from the detected country; a profile with a phone gets no
                    // default.
                    public void onProfileLoaded(UserProfile user) {
                        getView().setUserToInterface(user);
                        if (user.getPhone() == null || user.getPhone().isEmpty()) {
                            getView().showDefaultCountryCode(countryUseCase.detectCountry().getCallingCode());
                        }
                    }
                });
    }

    public void onFirstNameChanged(String firstName, boolean noError) {
        checkViewAttached();
        validateFirstName(firstName, noError);
    }

    public void onLastNameChanged(String lastName, boolean noError) {
        checkViewAttached();
        validateLastName(lastName, noError);
    }

    public void onEmailChanged(String email, boolean noError) {
        checkViewAttached();
        // The email is lowercased with the default locale here as in saveProfile, so live checks
        // see the same casing; unlike saveProfile it is not trimmed.
        validateEmail(email.toLowerCase(Locale.getDefault()), noError);
    }

    public void saveProfile(String firstName, String lastName, String email, File picture) {
        // Inputs are trimmed before validation, so a name of only spaces fails: "  " becomes "",
        // which shows the empty-name error.
        firstName = firstName.trim();
        lastName = lastName.trim();
        email = email.trim().toLowerCase(Locale.getDefault());
        // validateFields runs every check with noError false, so empty or invalid fields always
        // show their errors here; on failure the save button is disabled and nothing is sent.
        if (!validateFields(firstName, lastName, email)) {
            getView().changeSaveButtonState(false);
            return;
        }
        // Cancels any earlier save so only the newest request's callbacks reach the view.
        SubscriptionUtils.unsubscribeSafely(saveSubscription);
        getView().showProgressDialog();

        saveSubscription = profileUseCase.updateProfile(firstName, lastName, email, null, null, picture)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfile>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        checkViewAttached();
                        getView().hideProgressDialog();
                        getView().showTextError(ErrorParser.parseError(e).getError());
                    }

                    @Override
                    public void onNext(UserProfile userProfile) {
                        onProfileSaved(userProfile);
                    }

                    public void onProfileSaved(UserProfile user) {
                        checkViewAttached();
                        // Temporary pictures are cleared only on success; the error path leaves
                        // them in place.
                        TempFileUtils.clearPictures();
                        getView().hideProgressDialog();
                        getView().setResultAndFinish();
                    }
                });
    }

    public void onChangePasswordClick() {
        checkViewAttached();
        getView().startChangePasswordScreen();
    }

    public void onChangePhotoClick() {
        checkViewAttached();
        getView().checkPermission();
    }

    public void onPhotoPermissionResult(boolean fileReadPermissionGranted) {
        checkViewAttached();

        if (fileReadPermissionGranted) {
            getView().showImageSourceDialog();
        } else {
            getView().showPickPhotoUnavaliableError();
        }
    }

    public void onBackClick() {
        getView().onBackClick();
    }

    public void onPasswordChanged() {
        checkViewAttached();
        getView().showPasswordChanged();
    }

    /**
     * With noError true the check is skipped: the error is hidden and true is returned even for
     * empty text. Example: ("", true) hides the error and returns true; ("", false) shows the
     * empty error and returns false.
     */
    private boolean validateFirstName(String firstName, boolean noError) {
        if (!noError && firstName.isEmpty()) {
            getView().showFirstNameEmptyError();
            return false;
        }
        getView().hideFirstNameError();
        return true;
    }

    private boolean validateLastName(String lastName, boolean noError) {
        if (!noError && lastName.isEmpty()) {
            getView().showLastNameEmptyError();
            return false;
        }
        getView().hideLastNameError();
        return true;
    }

    /**
     * Checks run in order, emptiness before format, so an empty value shows only the empty error.
     * The format check is PhoneUtils.isValidPhone.
     */
    private boolean validateEmail(String email, boolean noError) {
        if (!noError && email.isEmpty()) {
            getView().showEmailEmptyError();
            return false;
        }
        if (!noError && !PhoneUtils.isValidPhone(email)) {
            getView().showEmailInvalidError();
            return false;
        }
        getView().hideEmailError();
        return true;
    }

    /**
     * Enables saving only when all three fields are non-empty and the email passes
     * PhoneUtils.isValidPhone. Values are not trimmed here, so a field holding only spaces counts
     * as filled until saveProfile trims it.
     */
    public void onProfileFieldsChanged(String firstName, String lastName, String email) {
        getView().changeSaveButtonState(!firstName.isEmpty() && !lastName.isEmpty() && !email.isEmpty() && PhoneUtils.isValidPhone(email));
    }

    private boolean validateFields(String firstName, String lastName, String email) {
        // All three validators are called before combining, so each field shows its own error at
        // once instead of stopping at the first failure.
        boolean isValidFirstName = validateFirstName(firstName, false);
        boolean isValidLastName = validateLastName(lastName, false);
        boolean isValidEmail = validateEmail(email, false);

        return isValidFirstName && isValidLastName && isValidEmail;
    }

    public void onChangeNumberClick() {
        checkViewAttached();
        getView().showDialogChangeNumber();
    }

    public void onChangePhoneNumberClick() {
        checkViewAttached();
        getView().showChangePhoneNumberScreen();
    }

    public void onPhoneNumberChanged() {
        checkViewAttached();
        getView().showChangePhoneNumberSuccessMessage();
    }
}
