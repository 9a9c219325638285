/*
 * Dagger factory that builds a new FrequencyCapChecker from the profile repository and frequency
 * store providers on each get() call. create() wraps both providers in a new factory.
 */
package store.panda.client.presentation.util;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.domain.interactor.FrequencyStore;
import store.panda.client.domain.interactor.ProfileRepository;

public final class FrequencyCapCheckerFactory implements Factory<FrequencyCapChecker> {
  private final Provider<ProfileRepository> profileProvider;
  private final Provider<FrequencyStore> frequencyProvider;

  public FrequencyCapCheckerFactory(Provider<ProfileRepository> profileProvider, Provider<FrequencyStore> frequencyProvider) {
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert frequencyProvider != null;
    this.frequencyProvider = frequencyProvider;
  }

  @Override
  public FrequencyCapChecker get() {
    // Each checker starts out enabled; a disable() on one instance does not affect checkers built
    // later.
    return new FrequencyCapChecker(profileProvider.get(), frequencyProvider.get());
  }

  public static Factory<FrequencyCapChecker> create(Provider<ProfileRepository> profileProvider, Provider<FrequencyStore> frequencyProvider) {
    return new FrequencyCapCheckerFactory(profileProvider, frequencyProvider);
  }
}
