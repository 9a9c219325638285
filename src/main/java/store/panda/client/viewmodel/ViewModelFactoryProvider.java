/*
 * Dagger-style factory that builds a new ViewModelFactory on each get(), passing it the
 * class-to-provider map read from the supplied provider at that moment. create wraps that provider
 * in a new factory, and the constructor's null check is an assert that runs only when assertions
 * are enabled.
 */
package store.panda.client.viewmodel;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory {

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      creatorsProvider;

  public ViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
          creatorsProvider) {
    assert creatorsProvider != null;
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public ViewModelFactory newInstance() {
    return new ViewModelFactory(creatorsProvider.get());
  }

  public static Factory<ViewModelFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
          creatorsProvider) {
    return new ViewModelFactoryProvider(creatorsProvider);
  }
}
