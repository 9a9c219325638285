/*
 * Extends a library phone formatter so the country code sits in a separate TextView, while the
 * national number stays in the formatter's EditText. Any change to the code view reformats by
 * detaching and reattaching. Each validity result from the base class is stored, then sent to the
 * listener as a state that also needs both fields non-empty. Callers can later read the verified
 * flag or the joined code and number string.
 */
package store.panda.client.presentation.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

import ru.pelraro.libverify.api.VerificationApi;
import ru.pelraro.libverify.controls.formatters.PhoneFormatter;
import timber.log.Timber;

public class PhoneNumberFormatter extends PhoneFormatter{

    private final TextView countryCodeView;
    private final PhoneVerificationListener listener;

    /**
     * Last validity reported through onPhoneInfoChanged; false until the first report.
     */
    private boolean verified;

    public boolean isVerified() {
        return verified;
    }

    public String getFormattedNumber() {
        // Joins code and number with one space; for example, +1 and 5550100 give +1 5550100.
        return String.format("%s %s", countryCodeView.getText().toString(), phoneNumber.getText().toString());
    }

    public PhoneNumberFormatter(TextView countryCodeView,
                                EditText phoneView,
                                String autoCompleteCode,
                                VerificationApi.PhoneNumberCheckSession phoneCheckSession,
                                PhoneVerificationListener listener) {
        super(phoneView, autoCompleteCode, phoneCheckSession);
        this.countryCodeView = countryCodeView;
        this.listener = listener;
        // The watcher fires for user edits and for the setText calls in this class, so any code
        // change triggers update.
        this.countryCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                update();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setPhoneNumber(String phoneNumber) {
        // No separate code is given, so the code comes only from parsing the number.
        setPhoneNumberWithCode(phoneNumber, null);
    }

    public void setPhoneNumberWithCode(String phoneNumber, String countryCode) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            try {
                // With a null region the number must start with + and a country code. Otherwise
                // parse throws NumberParseException, which is logged and leaves both fields as
                // they were.
                Phonenumber.PhoneNumber phoneInfo = PhoneNumberUtil.getInstance().parse(phoneNumber, null);
                countryCodeView.setText(String.format(Locale.US, "+%d", phoneInfo.getCountryCode()));
                // The national number is a long printed with %d, without grouping or separators.
                this.phoneNumber.setText(String.format(Locale.US, "%d", phoneInfo.getNationalNumber()));
                update();
            } catch (NumberParseException ex) {
                Timber.e(ex);
            }
        }

        // An explicit code overrides the parsed one only if it starts with +. This check runs even
        // when the number is empty.
        if (!TextUtils.isEmpty(countryCode) && countryCode.startsWith("+")) {
            countryCodeView.setText(countryCode);
        }
    }

    @Override
    protected String getCountryCodeValue() {
        String countryCode = countryCodeView.getText().toString();
        // Drops the first character, which this class's setters always make a +, so +44 yields 44.
        // An empty view falls back to 7.
        return !TextUtils.isEmpty(countryCode) ? countryCode.substring(1) : String.valueOf(7);
    }

    @Override
    protected void update() {
        detach();
        attach();
    }

    @Override
    public void setCountryCodeValue(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            // Adds a missing + so getCountryCodeValue strips exactly one leading character; 7
            // becomes +7.
            if (!countryCode.startsWith("+")) {
                countryCode = "+" + countryCode;
            }
            countryCodeView.setText(countryCode);
            update();
        }
    }

    @Override
    protected void onPhoneInfoChanged(String countryCode, boolean isValid, boolean modifyPhone) {
        // Validity is handled first. Then the country code goes to the single-string overload,
        // which passes it to the listener's error callback.
        onPhoneInfoChanged(isValid, modifyPhone);
        onPhoneInfoChanged(countryCode);
    }

    @Override
    protected void onPhoneInfoChanged(boolean isValid, boolean modifyPhone) {
        verified = isValid;
        notifyVerificationState();
    }

    private void notifyVerificationState() {
        // A valid state needs a non-empty code, a non-empty number and a positive last result. A
        // valid result with an empty code view still reports false.
        notifyStateChanged(!TextUtils.isEmpty(countryCodeView.getText()) && !TextUtils.isEmpty(phoneNumber.getText()) && verified);
    }

    protected void notifyStateChanged(boolean isValidState) {
        listener.onPhoneVerificationStateChanged(isValidState);
    }

    @Override
    protected void onPhoneInfoChanged(String status) {
        listener.onPhoneVerificationError(status);
    }

    /**
     * These three overrides set base-formatter switches: fixed-line blocking on, the modify-number
     * block off, and a phone check always required.
     */
    @Override
    protected boolean isFixedLineNumberBlockEnabled() {
        return true;
    }

    @Override
    protected boolean isModifyPhoneNumberBlockEnabled() {
        return false;
    }

    @Override
    protected boolean phoneCheckRequired() {
        return true;
    }

    /**
     * Receives the combined validity boolean and the status strings passed on by
     * onPhoneInfoChanged.
     */
    public interface PhoneVerificationListener {
        void onPhoneVerificationStateChanged(boolean isValid);
        void onPhoneVerificationError(String errorCode);
    }

}
