/*
 * Supplies JsonAttributesMapper objects to Dagger: each get() creates a new instance with the
 * no-argument constructor and passes it through the stored MembersInjector, which fills its
 * injected members before the instance is returned.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class JsonAttributesMapperFactory implements Factory<JsonAttributesMapper> {
	private final MembersInjector<JsonAttributesMapper> provider;

	public JsonAttributesMapperFactory(MembersInjector<JsonAttributesMapper> provider) {
		assert provider != null;
		this.provider = provider;
	}

	@Override
	public JsonAttributesMapper get() {
		return MembersInjectors.injectMembers(provider, new JsonAttributesMapper());
	}

	public static Factory<JsonAttributesMapper> create(MembersInjector<JsonAttributesMapper> provider) {
		return new JsonAttributesMapperFactory(provider);
	}
}
