/*
 * Assigns recyclerView and viewFlipperFavoriteShops on a FavouriteShopsFragment from its inflated
 * layout by id and expected class, and nulls both in unbind.
 */
package ru.cynetro.jin.ui.favourite.favouriteshops;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;

import store.panda.client.R;

public class FavouriteShopsFragment_ViewBinding<T extends FavouriteShopsFragment> implements Unbinder {
  protected T target;

  public FavouriteShopsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = butterknife.a.c_2.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewFlipperFavoriteShops = butterknife.a.c_2.b(source, R.id.viewFlipperFavoriteShops, "field 'viewFlipperFavoriteShops'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared after the first unbind, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.viewFlipperFavoriteShops = null;

    this.target = null;
  }
}
