/*
 * Marker interface with no methods that bounds the view type presenters attach.
 */
package store.panda.client.presentation.base;

public interface MvpView {
}
