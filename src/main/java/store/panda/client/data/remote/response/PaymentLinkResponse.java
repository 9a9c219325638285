/*
 * Holds one paymentLink string with a getter, which returns null when unset.
 */
package store.panda.client.data.remote.response;

public class PaymentLinkResponse {

    private String paymentLink;

    public String getPaymentLink() {
        return paymentLink;
    }

}
