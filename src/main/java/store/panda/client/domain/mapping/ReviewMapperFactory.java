/*
 * Builds a new ReviewMapper on every get() and runs member injection on it before returning it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReviewMapperFactory implements Factory<ReviewMapper> {
    private final MembersInjector<ReviewMapper> reviewMapperMembersInjector;

    public ReviewMapperFactory(MembersInjector<ReviewMapper> reviewMapperMembersInjector) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert reviewMapperMembersInjector != null;
        this.reviewMapperMembersInjector = reviewMapperMembersInjector;
    }

    @Override
    public ReviewMapper get() {
        return MembersInjectors.injectMembers(reviewMapperMembersInjector, new ReviewMapper());
    }

    public static Factory<ReviewMapper> create(MembersInjector<ReviewMapper> reviewMapperMembersInjector) {
        return new ReviewMapperFactory(reviewMapperMembersInjector);
    }
}
