/*
 * Dagger members injector for the full-screen image activity. It holds providers for the
 * presenter, the pager adapter and the share helper. On each injection it asks every provider once
 * and stores the result in the matching activity field. A null activity is rejected with a
 * NullPointerException before any field is touched.
 */
package store.panda.client.presentation.screens.pictureviewer;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.ShareHelper;

public final class FullscreenImageViewActivity_MembersInjector implements MembersInjector<FullscreenImageViewActivity> {
  private final Provider<FullScreenImageViewPresenter> fullScreenImageViewPresenterProvider;

  private final Provider<FullScreenImagePagerAdapter> fullScreenImageAdapterProvider;

  /**
   * Supplies a ShareHelper, which is stored in the activity field named shareManager.
   */
  private final Provider<ShareHelper> shareManagerProvider;

  /**
   * Each provider is checked by an assert, which only runs when JVM assertions are enabled.
   */
  public FullscreenImageViewActivity_MembersInjector(Provider<FullScreenImageViewPresenter> fullScreenImageViewPresenterProvider, Provider<FullScreenImagePagerAdapter> fullScreenImageAdapterProvider, Provider<ShareHelper> shareManagerProvider) {
    assert fullScreenImageViewPresenterProvider != null;
    this.fullScreenImageViewPresenterProvider = fullScreenImageViewPresenterProvider;
    assert fullScreenImageAdapterProvider != null;
    this.fullScreenImageAdapterProvider = fullScreenImageAdapterProvider;
    assert shareManagerProvider != null;
    this.shareManagerProvider = shareManagerProvider;
  }

  public static MembersInjector<FullscreenImageViewActivity> create(Provider<FullScreenImageViewPresenter> fullScreenImageViewPresenterProvider, Provider<FullScreenImagePagerAdapter> fullScreenImageAdapterProvider, Provider<ShareHelper> shareManagerProvider) {
    return new FullscreenImageViewActivity_MembersInjector(fullScreenImageViewPresenterProvider, fullScreenImageAdapterProvider, shareManagerProvider);
  }

  @Override
  public void injectMembers(FullscreenImageViewActivity instance) {
    // The null check comes first, so a failed injection leaves no field partly set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The fields are set in declaration order. If a provider throws, the fields before it are
      // already assigned.
      instance.fullScreenImageViewPresenter = fullScreenImageViewPresenterProvider.get();
      instance.fullScreenImageAdapter = fullScreenImageAdapterProvider.get();
      instance.shareManager = shareManagerProvider.get();
    }
  }
}
