// Stand-in for the phone-verification SDK (libverify, not served by any registry): the phone input
// formatter. Plain logic: while attached it checks the typed number against the country code with
// libphonenumber and reports the verdict through the onPhoneInfoChanged callbacks.
package ru.pelraro.libverify.controls.formatters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import ru.pelraro.libverify.api.VerificationApi;

public abstract class PhoneFormatter {

    protected final EditText phoneNumber;
    protected final String autoCompleteCode;
    protected final VerificationApi.PhoneNumberCheckSession checkSession;
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            check();
        }
    };
    private boolean watching;

    public PhoneFormatter(EditText phoneNumber, String autoCompleteCode, VerificationApi.PhoneNumberCheckSession checkSession) {
        this.phoneNumber = phoneNumber;
        this.autoCompleteCode = autoCompleteCode;
        this.checkSession = checkSession;
    }

    public void attach() {
        if (!watching) {
            phoneNumber.addTextChangedListener(watcher);
            watching = true;
        }
        check();
    }

    public void detach() {
        if (watching) {
            phoneNumber.removeTextChangedListener(watcher);
            watching = false;
        }
    }

    protected void update() {
        check();
    }

    public abstract void setCountryCodeValue(String countryCode);

    protected abstract String getCountryCodeValue();

    /** error is null when there is nothing to tell the user; valid is the verdict; modified is false here. */
    protected abstract void onPhoneInfoChanged(String error, boolean valid, boolean modified);

    protected abstract void onPhoneInfoChanged(boolean valid, boolean modified);

    protected abstract void onPhoneInfoChanged(String error);

    protected boolean isFixedLineNumberBlockEnabled() {
        return false;
    }

    protected boolean isModifyPhoneNumberBlockEnabled() {
        return false;
    }

    protected boolean phoneCheckRequired() {
        return true;
    }

    private void check() {
        final String digits = phoneNumber.getText().toString().replaceAll("\\D", "");
        if (digits.isEmpty()) {
            onPhoneInfoChanged(null, false, false);
            return;
        }
        if (!phoneCheckRequired()) {
            onPhoneInfoChanged(null, true, false);
            return;
        }
        final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            final Phonenumber.PhoneNumber number = util.parse("+" + getCountryCodeValue() + digits, null);
            if (util.isPossibleNumberWithReason(number) == PhoneNumberUtil.ValidationResult.TOO_SHORT) {
                onPhoneInfoChanged(null, false, false);
            } else if (!util.isValidNumber(number)) {
                onPhoneInfoChanged("Invalid phone number", false, false);
            } else if (isFixedLineNumberBlockEnabled() && util.getNumberType(number) == PhoneNumberUtil.PhoneNumberType.FIXED_LINE) {
                onPhoneInfoChanged("A landline number can't receive SMS", false, false);
            } else {
                onPhoneInfoChanged(null, true, false);
            }
        } catch (NumberParseException e) {
            onPhoneInfoChanged("Invalid phone number", false, false);
        }
    }
}
