/*
 * Builds an InsertionTitleMapper from a Context fetched from its provider on every get(), then
 * runs member injection on the new instance.
 */
package store.panda.client.domain.mapping;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class InsertionTitleMapperFactory implements Factory<InsertionTitleMapper> {
    private final MembersInjector<InsertionTitleMapper> insertionTitleMapperMembersInjector;
    private final Provider<Context> contextProvider;

    public InsertionTitleMapperFactory(MembersInjector<InsertionTitleMapper> insertionTitleMapperMembersInjector,
                                       Provider<Context> contextProvider) {
        // The asserts run only with JVM assertions enabled; otherwise null arguments are stored
        // unchecked.
        assert insertionTitleMapperMembersInjector != null;
        this.insertionTitleMapperMembersInjector = insertionTitleMapperMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public InsertionTitleMapper get() {
        // The Context is fetched anew on each call rather than kept. The constructor runs before
        // injection, and injectMembers returns the same object.
        return MembersInjectors.injectMembers(insertionTitleMapperMembersInjector,
                new InsertionTitleMapper(contextProvider.get()));
    }

    public static Factory<InsertionTitleMapper> create(MembersInjector<InsertionTitleMapper> insertionTitleMapperMembersInjector,
                                                       Provider<Context> contextProvider) {
        return new InsertionTitleMapperFactory(insertionTitleMapperMembersInjector, contextProvider);
    }
}
