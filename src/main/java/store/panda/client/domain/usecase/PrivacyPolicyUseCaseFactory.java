/*
 * A stateless Dagger factory shared through one INSTANCE, whose get() builds a new
 * PrivacyPolicyUseCase each time.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;

public final class PrivacyPolicyUseCaseFactory implements Factory<PrivacyPolicyUseCase> {
  private static final PrivacyPolicyUseCaseFactory INSTANCE = new PrivacyPolicyUseCaseFactory();

  @Override
  public PrivacyPolicyUseCase get() {
    return new PrivacyPolicyUseCase();
  }

  public static Factory<PrivacyPolicyUseCase> instance() {
    return INSTANCE;
  }
}
