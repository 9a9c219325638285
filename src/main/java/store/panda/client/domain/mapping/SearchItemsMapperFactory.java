/*
 * Supplies a new SearchItemsMapper on each get(), built with whatever Context the provider returns
 * at that call; create() is a static shortcut to the constructor.
 */
package store.panda.client.domain.mapping;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchItemsMapperFactory implements Factory<SearchItemsMapper> {
	private final Provider<Context> contextProvider;

	public SearchItemsMapperFactory(Provider<Context> contextProvider) {
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public SearchItemsMapper get() {
		return new SearchItemsMapper(contextProvider.get());
	}

	public static Factory<SearchItemsMapper> create(Provider<Context> contextProvider) {
		return new SearchItemsMapperFactory(contextProvider);
	}
}
