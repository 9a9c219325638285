/*
 * Extends the base PhoneFormatter so the country code sits in a separate TextView, while the
 * number sits in the inherited phoneNumber field. A change to the country code text,
 * setCountryCodeValue or a successfully parsed input restarts the formatter through update(),
 * which detaches and then reattaches. The attached flag gates the verification callbacks, so
 * results that arrive while detached are dropped. While attached, the base class's verified result
 * is combined with both fields being non-empty and passed to the PhoneVerificationListener; the
 * error text is passed to it as well.
 */
package store.panda.client.presentation.util;

import timber.log.Timber;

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

public class PhoneVerificationFormatter extends PhoneFormatter {

    private final TextView countryCodeField;
    private final PhoneVerificationListener listener;

    /**
     * Last verification result received while attached; it starts false.
     */
    private boolean verified;
    private boolean attached;

    public PhoneVerificationFormatter(TextView countryCodeField, EditText phoneField, String proxyUrl, VerificationApi.PhoneNumberCheckSession checkSession, PhoneVerificationListener listener) {
        super(phoneField, proxyUrl, checkSession);
        this.countryCodeField = countryCodeField;
        this.listener = listener;

        // Every edit to the country code, typed or set in code, restarts the formatter through
        // update().
        countryCodeField.addTextChangedListener(new TextWatcher() {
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

    @Override
    public void attach() {
        // Set before super.attach(), so a callback the base class fires while attaching already
        // sees attached as true.
        attached = true;
        super.attach();
    }

    @Override
    public void detach() {
        // Cleared before super.detach(), so callbacks fired while detaching are ignored.
        attached = false;
        super.detach();
    }

    public void setPhoneNumber(String number) {
        // With no explicit code, the country field can only change through a successfully parsed
        // number.
        applyPhoneInput(number, null);
    }

    public void applyPhoneInput(String number, String countryCode) {
        if (!TextUtils.isEmpty(number)) {
            try {
                final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                // A null default region means only numbers in international form, with a leading
                // +, parse; anything else throws, the error is logged and both fields stay as they
                // were.
                final Phonenumber.PhoneNumber parsedNumber = phoneNumberUtil.parse(number, null);
                countryCodeField.setText(String.format(Locale.US, "+%d", parsedNumber.getCountryCode()));
                // The national number is a long, so %d drops any leading zero.
                phoneNumber.setText(String.format(Locale.US, "%d", parsedNumber.getNationalNumber()));
                // Setting the country field above has already triggered update() through its
                // watcher; this runs it again after the number is also set.
                update();
            } catch (NumberParseException ex) {
                Timber.e(ex);
            }
        }

        // An explicit code is applied after parsing, so it overrides the parsed one, but only when
        // it starts with "+"; its watcher then calls update() again.
        if (!TextUtils.isEmpty(countryCode) && countryCode.startsWith("+")) {
            countryCodeField.setText(countryCode);
        }
    }

    @Override
    protected String getCountryCodeValue() {
        final String countryCode = countryCodeField.getText().toString();
        // Drops the first character, expected to be "+", so "+44" gives "44"; an empty field falls
        // back to "7".
        return !TextUtils.isEmpty(countryCode) ? countryCode.substring(1) : String.valueOf(7);
    }

    @Override
    protected void update() {
        // A full restart: attached goes false and then true again around the base class's detach
        // and attach.
        detach();
        attach();
    }

    @Override
    public void setCountryCodeValue(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            // Example: "44" becomes "+44", and "+44" is kept as it is; an empty or null code
            // changes nothing.
            if (!countryCode.startsWith("+")) {
                countryCode = "+" + countryCode;
            }

            countryCodeField.setText(countryCode);

            // The text watcher has already run update() for the new text, so the formatter
            // restarts twice here.
            update();
        }
    }

    @Override
    protected void onPhoneInfoChanged(String phone, boolean verified, boolean proverbialCheckPassed) {
        // The verification state is reported before the phone value is passed on, and neither
        // happens while detached.
        if (attached) {
            onPhoneInfoChanged(verified, proverbialCheckPassed);
            onPhoneInfoChanged(phone);
        }
    }

    @Override
    protected void onPhoneInfoChanged(boolean verified, boolean proverbialCheckPassed) {
        if (attached) {
            this.verified = verified;
            notifyVerificationState();
        }
    }

    private void notifyVerificationState() {
        // This local verified hides the field: the listener gets true only when both fields have
        // text and the last stored result was true.
        final boolean verified = !TextUtils.isEmpty(countryCodeField.getText()) && !TextUtils.isEmpty(phoneNumber.getText()) && this.verified;
        dispatchVerificationState(verified);
    }

    protected void dispatchVerificationState(boolean verified) {
        listener.onPhoneVerificationStateChanged(verified);
    }

    public String getFullPhoneNumber() {
        // Joins the code and the number with one space, e.g. "+44 2079460000".
        return String.format("%s %s", countryCodeField.getText().toString(), phoneNumber.getText().toString());
    }

    public boolean isVerified() {
        // This is the raw stored result, without the non-empty field check that
        // notifyVerificationState adds.
        return verified;
    }

    @Override
    protected void onPhoneInfoChanged(String phoneError) {
        // The three-argument overload passes its phone argument here, and it is forwarded to the
        // listener as is.
        listener.onPhoneVerificationError(phoneError);
    }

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

    public interface PhoneVerificationListener {

        void onPhoneVerificationError(String error);

        void onPhoneVerificationStateChanged(boolean verified);

    }
}
