/*
 * Uses one shared factory instance, but get() still builds a new TagsViewBinder on every call, so
 * binders are never shared through it.
 */
package store.panda.client.presentation.screens.catalog;

import dagger.internal.Factory;

public final class TagsViewBinderFactory implements Factory<TagsViewBinder> {
  private static final TagsViewBinderFactory INSTANCE
      = new TagsViewBinderFactory();

  @Override
  public TagsViewBinder get() {
    return createViewBinder();
  }

  public TagsViewBinder createViewBinder() {
    return new TagsViewBinder();
  }

  public static Factory<TagsViewBinder> create() {
    return INSTANCE;
  }
}
