/*
 * Callback contract with one no-argument method, onLogout, for implementers.
 */
package store.panda.client.presentation.screens.main.navigation;

public interface LogoutListener {
    void onLogout();
}
