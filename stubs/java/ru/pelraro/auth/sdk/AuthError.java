// Stand-in for the mail login SDK (not served by any registry): why a login ended without a result.
package ru.pelraro.auth.sdk;

public enum AuthError {
    USER_CANCELLED,
    ACCESS_DENIED,
    NETWORK_ERROR,
    UNKNOWN_ERROR
}
