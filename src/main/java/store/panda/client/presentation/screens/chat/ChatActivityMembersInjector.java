/*
 * Fills the two injectable fields of a ChatActivity, chatPresenter and rxPermissions, from the
 * providers captured at construction.
 */
package store.panda.client.presentation.screens.chat;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatActivityMembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ChatPresenter> chatPresenterProvider;
  private final Provider<RxPermissions> rxPermissionsProvider;

  public ChatActivityMembersInjector(
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise the providers are
    // stored unchecked.
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
    assert rxPermissionsProvider != null;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  /**
   * Same as calling the constructor directly.
   */
  public static MembersInjector<ChatActivity> create(
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    return new ChatActivityMembersInjector(chatPresenterProvider, rxPermissionsProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // A null activity is rejected with an explicit exception before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried again on every injectMembers call, so what each call receives
    // depends on how those providers scope their values.
    instance.chatPresenter = chatPresenterProvider.get();
    instance.rxPermissions = rxPermissionsProvider.get();
  }
}
