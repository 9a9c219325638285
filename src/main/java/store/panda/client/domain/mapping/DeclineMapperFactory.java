/*
 * Supplies DeclineMapper objects to Dagger: each get() builds a fresh instance with the
 * no-argument constructor, then hands it to the stored MembersInjector to fill its injected
 * members before returning it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DeclineMapperFactory implements Factory<DeclineMapper> {
	private final MembersInjector<DeclineMapper> provider;

	public DeclineMapperFactory(MembersInjector<DeclineMapper> provider) {
		assert provider != null;
		this.provider = provider;
	}

	@Override
	public DeclineMapper get() {
		return MembersInjectors.injectMembers(provider, new DeclineMapper());
	}

	public static Factory<DeclineMapper> create(MembersInjector<DeclineMapper> provider) {
		return new DeclineMapperFactory(provider);
	}
}
