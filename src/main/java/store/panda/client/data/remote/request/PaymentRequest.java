/*
 * Assembles payment details (a timestamp, a card id, two payment tokens and an android id) through
 * a nested builder that writes straight into one PaymentRequest. Fields left unset stay 0 or null.
 */
package store.panda.client.data.remote.request;

import store.panda.client.data.model.CreditCard;

public class PaymentRequest {

    private long timestamp;
    private String creditCardId;
    private String androidPaymentToken;
    private String samsungPaymentToken;
    private String androidId;

    public static class PaymentRequestBuilder {
        private PaymentRequest instance = new PaymentRequest();

        public PaymentRequestBuilder setTimestamp(long timestamp) {
            instance.timestamp = timestamp;
            return this;
        }

        /**
         * A null card is ignored, which leaves creditCardId as it was: null unless a card was set
         * before.
         */
        public PaymentRequestBuilder setCreditCard(CreditCard creditCard) {
            if (creditCard != null) {
                instance.creditCardId = creditCard.getId();
            }
            return this;
        }

        public PaymentRequestBuilder setAndroidPaymentToken(String token) {
            instance.androidPaymentToken = token;
            return this;
        }

        public PaymentRequestBuilder setSamsungPaymentToken(String token) {
            instance.samsungPaymentToken = token;
            return this;
        }

        public PaymentRequestBuilder setAndroidId(String androidId) {
            instance.androidId = androidId;
            return this;
        }

        /**
         * Returns the same object on every call, so setter calls made after build still change the
         * request already handed out.
         */
        public PaymentRequest build() {
            return instance;
        }
    }
}
