/*
 * Supplies a new DeliveryItemsMapper on each get(), built with whatever Context the provider
 * returns at that call; create() is a static shortcut to the constructor for Dagger's wiring.
 */
package store.panda.client.domain.mapping;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeliveryItemsMapperFactory implements Factory<DeliveryItemsMapper> {
	private final Provider<Context> contextProvider;

	public DeliveryItemsMapperFactory(Provider<Context> contextProvider) {
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public DeliveryItemsMapper get() {
		return new DeliveryItemsMapper(contextProvider.get());
	}

	public static Factory<DeliveryItemsMapper> create(Provider<Context> contextProvider) {
		return new DeliveryItemsMapperFactory(contextProvider);
	}
}
