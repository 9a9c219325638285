/*
 * Callback for showing a support-library Fragment.
 */
package store.panda.client.presentation.screens.product.product.adapter;

public interface ScreenNavigator {

    void showScreen(android.support.v4.app.Fragment fragment);
}
