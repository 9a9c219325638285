/*
 * Creates a new TagsAdapter on each get() call, gives it a TagsViewBinder from the provider, and
 * then runs the members injector on it. create() is a static shortcut for the constructor.
 */
package store.panda.client.presentation.screens.catalog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TagsAdapterFactory implements Factory<TagsAdapter> {
  private final MembersInjector<TagsAdapter> membersInjector;

  private final Provider<TagsViewBinder> viewBinderProvider;

  public TagsAdapterFactory(
      MembersInjector<TagsAdapter> membersInjector, Provider<TagsViewBinder> viewBinderProvider) {
    // These asserts check only when assertions are enabled; otherwise a null is stored and fails
    // at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewBinderProvider != null;
    this.viewBinderProvider = viewBinderProvider;
  }

  @Override
  public TagsAdapter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TagsAdapter(viewBinderProvider.get()));
  }

  public static Factory<TagsAdapter> create(
      MembersInjector<TagsAdapter> membersInjector, Provider<TagsViewBinder> viewBinderProvider) {
    return new TagsAdapterFactory(membersInjector, viewBinderProvider);
  }
}
