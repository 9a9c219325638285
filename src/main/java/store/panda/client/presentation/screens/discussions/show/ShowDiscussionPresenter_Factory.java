/*
 * Builds ShowDiscussionPresenter instances: get() takes a chat manager and a discussion use case
 * from their providers, constructs a new presenter with them, and runs the members injector on it
 * before returning it, so each call yields a separate presenter.
 */
package store.panda.client.presentation.screens.discussions.show;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.DiscussionUseCase;
import store.panda.client.domain.usecase.WebimChatManager;

public final class ShowDiscussionPresenter_Factory implements Factory<ShowDiscussionPresenter> {
  private final MembersInjector<ShowDiscussionPresenter> membersInjector;

  private final Provider<WebimChatManager> chatManagerProvider;

  private final Provider<DiscussionUseCase> discussionUseCaseProvider;

  public ShowDiscussionPresenter_Factory(
      MembersInjector<ShowDiscussionPresenter> membersInjector,
      Provider<WebimChatManager> chatManagerProvider,
      Provider<DiscussionUseCase> discussionUseCaseProvider) {
    // These null checks are assert statements and run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert discussionUseCaseProvider != null;
    this.discussionUseCaseProvider = discussionUseCaseProvider;
  }

  @Override
  public ShowDiscussionPresenter get() {
    // Field injection runs on the already-constructed presenter, after constructor injection has
    // supplied its two dependencies.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ShowDiscussionPresenter(chatManagerProvider.get(), discussionUseCaseProvider.get()));
  }

  public static Factory<ShowDiscussionPresenter> create(
      MembersInjector<ShowDiscussionPresenter> membersInjector,
      Provider<WebimChatManager> chatManagerProvider,
      Provider<DiscussionUseCase> discussionUseCaseProvider) {
    return new ShowDiscussionPresenter_Factory(membersInjector, chatManagerProvider, discussionUseCaseProvider);
  }

}
