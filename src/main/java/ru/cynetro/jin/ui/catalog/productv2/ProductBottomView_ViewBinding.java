/*
 * Looks up each of the bottom bar's nine views by id in the inflated source and assigns them to
 * the target's fields, which therefore cannot be private. unbind nulls every field and then the
 * target reference.
 */
package ru.cynetro.jin.ui.catalog.productv2;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductBottomView_ViewBinding<T extends ProductBottomView> implements Unbinder {
	protected T target;

	public ProductBottomView_ViewBinding(T target, View source) {
		this.target = target;

		target.layoutTotals = Utils.findRequiredViewAsType(source, R.id.layoutTotalsBlock, "field 'layoutTotals'", ViewGroup.class);
		target.textViewSum = Utils.findRequiredViewAsType(source, R.id.textViewSum, "field 'textViewSum'", TextView.class);
		// These two fields are declared as plain View, so the untyped lookup is enough and no cast
		// check is needed.
		target.viewCartAmount = Utils.findRequiredView(source, R.id.viewCartAmount, "field 'viewCartAmount'");
		target.fabCart = Utils.findRequiredViewAsType(source, R.id.fabCart, "field 'fabCart'", FloatingActionButton.class);
		target.textViewCounter = Utils.findRequiredViewAsType(source, R.id.textViewCounter, "field 'textViewCounter'", TextView.class);
		target.buttonBuy = Utils.findRequiredViewAsType(source, R.id.buttonBuy, "field 'buttonBuy'", Button.class);
		target.viewSuccessAddToCart = Utils.findRequiredView(source, R.id.viewSuccessAddToCart, "field 'viewSuccessAddToCart'");
		target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
		target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		// A repeated unbind lands here because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.layoutTotals = null;
		target.textViewSum = null;
		target.viewCartAmount = null;
		target.fabCart = null;
		target.textViewCounter = null;
		target.buttonBuy = null;
		target.viewSuccessAddToCart = null;
		target.imageView = null;
		target.textViewAmount = null;

		// Clearing the reference lets the binding stop holding the custom view, and makes the
		// check above catch a second unbind.
		this.target = null;
	}
}
