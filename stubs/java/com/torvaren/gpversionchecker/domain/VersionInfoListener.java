// Stand-in for the GPVersionChecker library (Google Play version check; not served by any registry).
package com.torvaren.gpversionchecker.domain;

public interface VersionInfoListener {
    void onResulted(Version version);

    void onErrorHandled(Throwable throwable);
}
