/*
 * Fills the manager field of an already created AnalyticsTrackService with an AnalyticsUploader
 * taken from the provider.
 */
package store.panda.client.domain.analytics.common.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import store.panda.client.domain.analytics.common.factory.AnalyticsUploader;

public final class AnalyticsTrackServiceMembersInjector implements MembersInjector<AnalyticsTrackService> {
  private final Provider<AnalyticsUploader> analyticsUploaderProvider;

  public AnalyticsTrackServiceMembersInjector(Provider<AnalyticsUploader> analyticsUploaderProvider) {
    assert analyticsUploaderProvider != null;
    this.analyticsUploaderProvider = analyticsUploaderProvider;
  }

  public static MembersInjector<AnalyticsTrackService> create(Provider<AnalyticsUploader> analyticsUploaderProvider) {
    return new AnalyticsTrackServiceMembersInjector(analyticsUploaderProvider);
  }

  @Override
  public void injectMembers(AnalyticsTrackService instance) {
    // A null target is rejected explicitly with a message, rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is consulted on every injection, so repeated calls may replace the field with a
    // different uploader.
    instance.manager = analyticsUploaderProvider.get();
  }
}
