// Stand-in for the mail login SDK (not served by any registry): the result callback of a login.
package ru.pelraro.auth.sdk;

public interface MailRuCallback<R, E> {
    void onResult(R result);

    void onError(E error);
}
