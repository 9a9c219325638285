package store.panda.client.data.model;

/**
 * Outcome of a completed phone verification: the token the backend checks for the phone and the
 * verification session it belongs to.
 */
public class VerificationResult {

    private final String token;
    private final String sessionId;

    public VerificationResult(String token, String sessionId) {
        this.token = token;
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }
}
