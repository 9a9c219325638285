/*
 * Holds a single payment link string, which stays null if it is never set.
 */
package store.panda.client.data.remote.response;

public class PaymentLinkInfo {


    private String paymentLink;

    public String getPaymentLink() {
        return paymentLink;
    }
}
