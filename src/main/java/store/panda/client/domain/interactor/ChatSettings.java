package store.panda.client.domain.interactor;

import store.panda.client.data.local.PreferencesHelper;

/**
 * Session state the bonus and chat screens check before acting for the user.
 */
public class ChatSettings {

    private final PreferencesHelper preferencesHelper;

    public ChatSettings(PreferencesHelper preferencesHelper) {
        this.preferencesHelper = preferencesHelper;
    }

    public boolean isAuthorized() {
        return preferencesHelper.isLoggedIn();
    }
}
