// Stand-in for the phone-verification SDK (libverify, not served by any registry): the log sink the app
// hands to the SDK.
package ru.pelraro.libverify.utils;

public interface LogReceiver {
    void v(String tag, String message);

    void v(String tag, String message, Throwable e);

    void e(String tag, String message);

    void e(String tag, String message, Throwable e);

    void d(String tag, String message);

    void d(String tag, String message, Throwable e);
}
