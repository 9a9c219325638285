/*
 * Declares a single-method callback through which implementers receive a no-argument close
 * notification.
 */
package store.panda.client.presentation.views.slidetounlock;

public interface SlideToUnlockListener {

  void onClosed();
}
