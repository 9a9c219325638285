/*
 * Carries a phone number together with a libverify token and session id, all set once in the
 * constructor.
 */
package store.panda.client.data.remote.params;

public class PhoneVerificationParams {

    private String phone;
    private String libverifyToken;
    private String libverifySessionId;

    public PhoneVerificationParams(String phone, String libverifyToken, String libverifySessionId) {
        this.phone = phone;
        this.libverifyToken = libverifyToken;
        this.libverifySessionId = libverifySessionId;
    }
}
