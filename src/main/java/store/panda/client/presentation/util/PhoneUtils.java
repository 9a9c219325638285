/*
 * Phone helpers. normalizePhone reduces input to '+' followed by digits. formatPhone parses an
 * international number with libphonenumber and rebuilds it as "+code rest". Both validity checks
 * forward to EmailValidator.
 */
package store.panda.client.presentation.util;

import timber.log.Timber;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class PhoneUtils {

    public static boolean isValidPhone(String text) {
        EmailValidator validator = new EmailValidator();
        return validator.isValid(text);
    }

    public static String normalizePhone(String phone) {
        phone = phone.trim();
        // Every non-digit is dropped, so " 1 (555) 010-0000 " becomes "+15550100000", and input
        // with no digits becomes just "+".
        phone = phone.replaceAll("\\D", "");
        phone = '+' + phone;
        Timber.d("normalised phone " + phone);
        return phone;
    }

    public static String formatPhone(String phone) {
        try {
            // With no default region, libphonenumber accepts only numbers that start with '+'; any
            // other input throws, and the caller gets the input back unchanged.
            Phonenumber.PhoneNumber numberProto = PhoneNumberUtil.getInstance().parse(phone, null);
            return String.format(Locale.US, "+%d %s", numberProto.getCountryCode(), formatAsYouType(phone, String.valueOf(numberProto.getCountryCode())));
        } catch (NumberParseException e) {
            //if exception occurs report it and return source string
            Timber.e(e);
            return phone;
        }

    }

    private static String formatAsYouType(String number, String countryCode) {
        String formattedNumber = "";
        // Each inputDigit call returns the formatting of everything entered so far, so the value
        // left after the loop is the whole number formatted, with spaces and other non-digits
        // skipped.
        AsYouTypeFormatter formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter("");
        for (int i = 0; i < number.length(); i++) {
            char charAt = number.charAt(i);
            if (Character.isDigit(charAt) || charAt == '+') formattedNumber = formatter.inputDigit(charAt);
        }
        //remove + sign and countryCode prefix
        formattedNumber = formattedNumber.substring(1).replaceFirst(countryCode, "").trim();
        formatter.clear();
        // For example, formatter output "+1 555-010-0000" with country code "1" comes back as
        // "555-010-0000".
        return formattedNumber;
    }

    public static boolean isEmailValid(String text) {
        return isValidPhone(text);
    }

    public static String normalize(String phone) {
        return normalizePhone(phone);
    }
}
