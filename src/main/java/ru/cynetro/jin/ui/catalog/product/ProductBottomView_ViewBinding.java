/*
 * Sets each view field of a ProductBottomView from the given source view, one call per field with
 * its resource id and a description naming the field; unbind sets them all back to null.
 */
package ru.cynetro.jin.ui.catalog.product;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import store.panda.client.R;

public class ProductBottomView_ViewBinding<T extends ProductBottomView> implements Unbinder {
  protected T target;

  public ProductBottomView_ViewBinding(T target,
      View source) {
    this.target = target;

    target.layoutTotals = c_2.b(source, R.id.layoutTotalsBlock, "field 'layoutTotals'",
        ViewGroup.class);
    target.textViewAmount = c_2.b(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    target.textViewSum = c_2.b(source, R.id.textViewSum, "field 'textViewSum'", TextView.class);
    // viewCartAmount and viewSuccessAddToCart are declared as plain View, so their calls pass no
    // class argument.
    target.viewCartAmount = c_2.a(source, R.id.viewCartAmount, "field 'viewCartAmount'");
    target.fabCart = c_2.b(source, R.id.fabCart, "field 'fabCart'",
        FloatingActionButton.class);
    target.textViewCounter = c_2.b(source, R.id.textViewCounter, "field 'textViewCounter'", TextView.class);
    target.buttonBuy = c_2.b(source, R.id.buttonBuy, "field 'buttonBuy'",
        Button.class);
    target.viewSuccessAddToCart = c_2.a(source, R.id.viewSuccessAddToCart, "field 'viewSuccessAddToCart'");
    target.imageView = c_2.b(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutTotals = null;
    target.textViewAmount = null;
    target.textViewSum = null;
    target.viewCartAmount = null;
    target.fabCart = null;
    target.textViewCounter = null;
    target.buttonBuy = null;
    target.viewSuccessAddToCart = null;
    target.imageView = null;

    // Clearing target last is what the check above relies on to reject a repeated unbind.
    this.target = null;
  }
}
