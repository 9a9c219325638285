// Stand-in for the GPVersionChecker library (Google Play version check; not served by any registry):
// the version the store page shows.
package com.torvaren.gpversionchecker.domain;

public class Version {
    private final boolean needToUpdate;
    private final String url;

    public Version(boolean needToUpdate, String url) {
        this.needToUpdate = needToUpdate;
        this.url = url;
    }

    public boolean isNeedToUpdate() {
        return needToUpdate;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }
}
