/*
 * Supplies a ShowDiscussionActivity with its presenter and clipboard helper: both providers are
 * held from construction, and each injectMembers call takes one value from each and writes it into
 * the activity's fields.
 */
package store.panda.client.presentation.screens.discussions.show;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.ClipboardHelper;

public final class ShowDiscussionActivity_MembersInjector implements MembersInjector<ShowDiscussionActivity> {
  private final Provider<ShowDiscussionPresenter> presenterProvider;

  private final Provider<ClipboardHelper> clipboardHelperProvider;

  public ShowDiscussionActivity_MembersInjector(
      Provider<ShowDiscussionPresenter> presenterProvider,
      Provider<ClipboardHelper> clipboardHelperProvider) {
    // These null checks are assert statements, so they run only when assertions are enabled;
    // otherwise a null provider surfaces only when injectMembers calls it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert clipboardHelperProvider != null;
    this.clipboardHelperProvider = clipboardHelperProvider;
  }

  public static MembersInjector<ShowDiscussionActivity> create(
      Provider<ShowDiscussionPresenter> presenterProvider,
      Provider<ClipboardHelper> clipboardHelperProvider) {
    return new ShowDiscussionActivity_MembersInjector(presenterProvider, clipboardHelperProvider);
  }

  @Override
  public void injectMembers(ShowDiscussionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.clipboardManager = clipboardHelperProvider.get();
  }
}
