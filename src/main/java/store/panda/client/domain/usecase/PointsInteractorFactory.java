/*
 * Creates a new PointsInteractor on each get(), taking the Context and the ProfileRepository from
 * their providers at call time, so the factory itself keeps no Context.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PointsInteractorFactory implements Factory<PointsInteractor> {
    private final Provider<Context> context;
    private final Provider<ProfileRepository> profileRepository;

    public PointsInteractorFactory(Provider<Context> contextProvider, Provider<ProfileRepository> profileRepositoryProvider) {
        // Enforced only when Java assertions are enabled; callers must pass non-null providers.
        assert contextProvider != null;
        this.context = contextProvider;
        assert profileRepositoryProvider != null;
        this.profileRepository = profileRepositoryProvider;
    }

    @Override
    public PointsInteractor get() {
        return new PointsInteractor(this.context.get(), this.profileRepository.get());
    }

    public static Factory<PointsInteractor> create(Provider<Context> contextProvider, Provider<ProfileRepository> profileRepositoryProvider) {
        return new PointsInteractorFactory(contextProvider, profileRepositoryProvider);
    }
}
