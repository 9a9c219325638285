// Stand-in for the phone-verification SDK (libverify, not served by any registry): the API types the app
// names: fail and cancel reasons and the phone-number check session.
package ru.pelraro.libverify.api;

public interface VerificationApi {

    enum FailReason {
        OK(null),
        INCORRECT_PHONE_NUMBER("Incorrect phone number"),
        INCORRECT_SMS_CODE("Incorrect SMS code"),
        RATELIMIT("Too many attempts, try again later"),
        GENERAL_ERROR("Verification failed");

        private final String description;

        FailReason(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    enum CancelReason {
        OK,
        CANCELLED_BY_USER
    }

    /**
     * A phone-number check session: the formatter asks it whether a number is valid. The stand-in checks
     * locally (see PhoneFormatter).
     */
    interface PhoneNumberCheckSession {
    }
}
