// Stand-in for Play Core (com.google.android.play:core, not served by any registry): install state listener.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
