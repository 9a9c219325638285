package store.panda.client.data.remote;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * HTTP basic credentials: as an interceptor it sets the Authorization header on every request;
 * getAuthorization gives the same header value for other clients (image loading).
 */
public class ApiCredentials implements Interceptor {
    private final String authorization;

    public ApiCredentials(String login, String password) {
        this.authorization = Credentials.basic(login, password);
    }

    public String getAuthorization() {
        return authorization;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build());
    }
}
