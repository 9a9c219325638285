/*
 * Callbacks DebugPresenter uses to show the current endpoint choice, the pending dialog, and the
 * restart after applying.
 */
package store.panda.client.presentation.screens.debug;

import store.panda.client.presentation.base.MvpView;

public interface DebugView extends MvpView {
    void applyReleaseState(String url);

    void applyPreReleaseState(String url);

    void applyDebugState(String url);

    void applyDebugNoProxyState(String url);

    void applyCustomState(String url);

    void applySuccessState();

    void applyPendingState();
}
