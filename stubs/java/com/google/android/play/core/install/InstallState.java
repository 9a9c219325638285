// Stand-in for Play Core (com.google.android.play:core, not served by any registry): an install status update.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;
    private final int installErrorCode;
    private final String packageName;

    public InstallState(int installStatus, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.installErrorCode = installErrorCode;
        this.packageName = packageName;
    }

    public int installStatus() {
        return installStatus;
    }

    public int installErrorCode() {
        return installErrorCode;
    }

    public String packageName() {
        return packageName;
    }
}
