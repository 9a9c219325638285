/*
 * Sets GalleryActivity's presenter and permissions helper from Dagger providers, and is called
 * through the activity's component inject method. It throws a NullPointerException for a null
 * instance instead of failing partway through.
 */
package store.panda.client.presentation.screens.gallery;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<GalleryPresenter> galleryPresenterProvider;
  private final Provider<RxPermissions> rxPermissionsProvider;

  public GalleryActivity_MembersInjector(Provider<GalleryPresenter> galleryPresenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
    assert galleryPresenterProvider != null;
    this.galleryPresenterProvider = galleryPresenterProvider;
    assert rxPermissionsProvider != null;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  public static MembersInjector<GalleryActivity> create(Provider<GalleryPresenter> galleryPresenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
    return new GalleryActivity_MembersInjector(galleryPresenterProvider, rxPermissionsProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() happens on every injection; whether each call returns a new presenter depends
    // on the provider's scope.
    instance.galleryPresenter = galleryPresenterProvider.get();
    instance.rxPermissions = rxPermissionsProvider.get();
  }
}
