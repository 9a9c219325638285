/*
 * Callback that SlideToUnlockView calls from performClick.
 */
package store.panda.client.presentation.views.slidetounlock;

public interface SlideToUnlockClosedListener {
  void onClosed();
}
