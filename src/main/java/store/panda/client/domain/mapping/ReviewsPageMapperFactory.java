/*
 * Builds a ReviewsPageMapper around a ReviewMapper fetched from its provider on every get(), then
 * runs member injection on the new page mapper.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ReviewsPageMapperFactory implements Factory<ReviewsPageMapper> {
    private final MembersInjector<ReviewsPageMapper> reviewsPageMapperMembersInjector;
    private final Provider<ReviewMapper> reviewMapperProvider;

    public ReviewsPageMapperFactory(MembersInjector<ReviewsPageMapper> reviewsPageMapperMembersInjector,
                                    Provider<ReviewMapper> reviewMapperProvider) {
        // The asserts run only with JVM assertions enabled; otherwise null arguments are stored
        // unchecked.
        assert reviewsPageMapperMembersInjector != null;
        this.reviewsPageMapperMembersInjector = reviewsPageMapperMembersInjector;
        assert reviewMapperProvider != null;
        this.reviewMapperProvider = reviewMapperProvider;
    }

    @Override
    public ReviewsPageMapper get() {
        // The ReviewMapper is resolved per call, not held. The constructor runs before injection,
        // and injectMembers returns the same object.
        return MembersInjectors.injectMembers(reviewsPageMapperMembersInjector,
                new ReviewsPageMapper(reviewMapperProvider.get()));
    }

    public static Factory<ReviewsPageMapper> create(MembersInjector<ReviewsPageMapper> reviewsPageMapperMembersInjector,
                                                    Provider<ReviewMapper> reviewMapperProvider) {
        return new ReviewsPageMapperFactory(reviewsPageMapperMembersInjector, reviewMapperProvider);
    }
}
