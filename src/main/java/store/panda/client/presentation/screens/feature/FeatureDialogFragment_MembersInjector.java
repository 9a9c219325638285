/*
 * Dagger members injector for FeatureDialogFragment: create wraps a presenter provider, and
 * injectMembers writes a newly obtained FeaturePresenter into the fragment's featurePresenter
 * field.
 */
package store.panda.client.presentation.screens.feature;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeatureDialogFragment_MembersInjector implements MembersInjector<FeatureDialogFragment> {
  private final Provider<FeaturePresenter> presenterProvider;

  public FeatureDialogFragment_MembersInjector(Provider<FeaturePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeatureDialogFragment> create(Provider<FeaturePresenter> presenterProvider) {
    return new FeatureDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeatureDialogFragment instance) {
    // Rejects a null fragment with an explicit message rather than a bare failure on the field
    // write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.featurePresenter = presenterProvider.get();
  }
}
