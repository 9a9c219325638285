/*
 * Supplies MediaCursorMapper objects to Dagger: each get() creates a new instance with the
 * no-argument constructor and runs it through the stored MembersInjector before returning it;
 * create() wraps the constructor.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MediaCursorMapperFactory implements Factory<MediaCursorMapper> {
	private final MembersInjector<MediaCursorMapper> provider;

	public MediaCursorMapperFactory(MembersInjector<MediaCursorMapper> provider) {
		assert provider != null;
		this.provider = provider;
	}

	@Override
	public MediaCursorMapper get() {
		return MembersInjectors.injectMembers(provider, new MediaCursorMapper());
	}

	public static Factory<MediaCursorMapper> create(MembersInjector<MediaCursorMapper> provider) {
		return new MediaCursorMapperFactory(provider);
	}
}
