package store.panda.client.presentation.base;

/**
 * Base of the screens' view interfaces, so a presenter can be bound to them.
 */
public interface BaseView extends MvpView {
}
