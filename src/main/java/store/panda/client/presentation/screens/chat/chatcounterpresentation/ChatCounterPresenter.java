package store.panda.client.presentation.screens.chat.chatcounterpresentation;

import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.presentation.base.BasePresenter;

/**
 * Forwards counter loading and resetting to the ChatProvider. It holds no state of its own, so
 * onDestroy has nothing to release.
 */
public class ChatCounterPresenter<T extends ChatCounterView> extends BasePresenter<T> {

    protected final ChatProvider interactor;

    public ChatCounterPresenter(ChatProvider interactor) {
        this.interactor = interactor;
    }

    public void loadCounter() {
        interactor.loadCounter();

    }

    public void resetCounter() {
        interactor.resetCounter();
    }

    /**
     * The screen became visible: the counter is loaded again.
     */
    public void onStart() {
        loadCounter();
    }

    /**
     * The screen is no longer visible: the counter loaded in onStart is released. Subclasses stop
     * their own streams.
     */
    public void onStop() {
        resetCounter();
    }

    public void updateCounter() {
        loadCounter();
    }

    @Override
    protected void onViewDetached() {

    }

}
