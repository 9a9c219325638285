/*
 * Dagger factory that builds a GalleryPresenter from a MediaImageLoader and a PhotoCreator taken
 * from providers. It then runs the members injector on the new instance. The static create method
 * only wraps the constructor.
 */
package store.panda.client.presentation.screens.gallery;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.MediaImageLoader;
import store.panda.client.domain.usecase.PhotoCreator;

public final class GalleryPresenter_Factory implements Factory<GalleryPresenter> {
  private final MembersInjector<GalleryPresenter> membersInjector;

  private final Provider<MediaImageLoader> mediaImageLoaderProvider;

  private final Provider<PhotoCreator> photoCreatorProvider;

  public GalleryPresenter_Factory(MembersInjector<GalleryPresenter> membersInjector,
      Provider<MediaImageLoader> mediaImageLoaderProvider,
      Provider<PhotoCreator> photoCreatorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mediaImageLoaderProvider != null;
    this.mediaImageLoaderProvider = mediaImageLoaderProvider;
    assert photoCreatorProvider != null;
    this.photoCreatorProvider = photoCreatorProvider;
  }

  @Override
  public GalleryPresenter get() {
    // Each get() constructs a new presenter, gets fresh dependencies from both providers, and runs
    // member injection after the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new GalleryPresenter(mediaImageLoaderProvider.get(), photoCreatorProvider.get()));
  }

  public static Factory<GalleryPresenter> create(
      MembersInjector<GalleryPresenter> membersInjector,
      Provider<MediaImageLoader> mediaImageLoaderProvider,
      Provider<PhotoCreator> photoCreatorProvider) {
    return new GalleryPresenter_Factory(membersInjector, mediaImageLoaderProvider, photoCreatorProvider);
  }
}
