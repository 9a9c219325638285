/*
 * Looks up the fragment container by id into CartActivity.layoutContainer and clears it on unbind.
 * A second unbind throws IllegalStateException because target is already null.
 */
package ru.cynetro.jin.ui.cartandordering;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CartActivity_ViewBinding<T extends CartActivity> implements Unbinder {
  protected T target;

  public CartActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'layoutContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutContainer = null;

    this.target = null;
  }
}
