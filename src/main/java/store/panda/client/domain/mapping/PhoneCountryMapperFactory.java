/*
 * Supplies PhoneCountryMapper objects to Dagger: each get() creates a new instance with the
 * no-argument constructor and runs it through the stored MembersInjector before returning it;
 * create() wraps the constructor.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PhoneCountryMapperFactory implements Factory<PhoneCountryMapper> {
	private final MembersInjector<PhoneCountryMapper> provider;

	public PhoneCountryMapperFactory(MembersInjector<PhoneCountryMapper> provider) {
		assert provider != null;
		this.provider = provider;
	}

	@Override
	public PhoneCountryMapper get() {
		return MembersInjectors.injectMembers(provider, new PhoneCountryMapper());
	}

	public static Factory<PhoneCountryMapper> create(MembersInjector<PhoneCountryMapper> provider) {
		return new PhoneCountryMapperFactory(provider);
	}
}
