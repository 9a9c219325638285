/*
 * Wraps a single email address, set in the constructor and read through getEmail.
 */
package store.panda.client.data.remote.request;

public class EmailRequest {

    private String email;

    public EmailRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
