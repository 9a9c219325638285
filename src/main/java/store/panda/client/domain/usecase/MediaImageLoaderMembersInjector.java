/*
 * Fills the package-private mapper field of an existing MediaImageLoader with a MediaCursorMapper
 * taken from the provider on each injection. The loader factory applies this after construction.
 */
package store.panda.client.domain.usecase;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.domain.mapping.MediaCursorMapper;

public final class MediaImageLoaderMembersInjector implements MembersInjector<MediaImageLoader> {
    private final Provider<MediaCursorMapper> mapper;

    public MediaImageLoaderMembersInjector(Provider<MediaCursorMapper> mapperProvider) {
        assert mapperProvider != null;
        this.mapper = mapperProvider;
    }

    public static MembersInjector<MediaImageLoader> create(Provider<MediaCursorMapper> mapperProvider) {
        return new MediaImageLoaderMembersInjector(mapperProvider);
    }

    @Override
    public void injectMembers(MediaImageLoader instance) {
        // A null target is rejected with a NullPointerException rather than skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mapper = this.mapper.get();
    }
}
