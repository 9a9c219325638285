/*
 * Produces MediaImageLoader instances for dependency injection in two steps. It constructs the
 * loader with the Context from its provider, then runs the members injector on the new object.
 * That fills the mapper field before anyone receives the loader; returning it without the second
 * step would leave the mapper null.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MediaImageLoaderFactory implements Factory<MediaImageLoader> {
    private final MembersInjector<MediaImageLoader> membersInjector;
    private final Provider<Context> context;

    public MediaImageLoaderFactory(MembersInjector<MediaImageLoader> loaderMembersInjector, Provider<Context> contextProvider) {
        assert loaderMembersInjector != null;
        this.membersInjector = loaderMembersInjector;
        assert contextProvider != null;
        this.context = contextProvider;
    }

    @Override
    public MediaImageLoader get() {
        return MembersInjectors.injectMembers(this.membersInjector, new MediaImageLoader(this.context.get()));
    }

    public static Factory<MediaImageLoader> create(MembersInjector<MediaImageLoader> loaderMembersInjector, Provider<Context> contextProvider) {
        return new MediaImageLoaderFactory(loaderMembersInjector, contextProvider);
    }
}
